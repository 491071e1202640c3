package com.alvotro.doctor.app.module.homepage.model;

/**
 * A statistic of a farm or an organisation: the pig type's name and its head count.
 */
public class PigStatisModel {
    private String type;

    private int quantity;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
