/*
 * An event that carries one flag, display, which the constructor sets.
 */
package com.alvotro.doctor.app.event;

public class NavigationEvent {
    public boolean display = true;
    public NavigationEvent(boolean display){
        this.display = display;
    }
}
