/*
 * Enumerates service products by numeric type from 1 to 5. getServiceType scans all constants for
 * a matching type and throws IllegalArgumentException when none matches: 4 gives PIG_TRADE, 0
 * throws.
 */
package com.alvotro.doctor.app.module.XRService.model;

/**
 * ServiceType
 *
 */
public enum  ServiceType {
    PIG_DOCTOR(1, "猪博士生产云"),
    PIG_MALL(2, "新融电商"),
    NEVEREST(3, "猪博士大数据"),
    PIG_TRADE(4, "猪博士大数据"),
    PIG_JXY(5, "猪博士绩效云");

    private int type;
    private String description;

    public int getType() {
        return this.type;
    }

    ServiceType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public static ServiceType getServiceType(int type) {
        for(ServiceType st : values()) {
            if(st.type == type) {
                return st;
            }
        }

        throw new IllegalArgumentException("Illegal Service type : [" + type + "]");
    }

}
