/*
 * Carries no data, so its type alone is the signal to go back one page.
 */
package com.alvotro.doctor.app.event;

/**
 * 返回上一页Event
 */
public class GoBackEvent {
    public GoBackEvent(){

    }
}
