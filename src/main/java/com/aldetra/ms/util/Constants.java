/*
 * Holds app-wide constants; here, only the kinds of location event carried on EventBus.
 */
package com.aldetra.ms.util;

public class Constants {
    /**
     * Location events on the default EventBus: ON_REQUEST asks for a fix, ON_RESULT says a new fix
     * was saved, ON_ERROR says none could be had.
     */
    public enum LOCATION_REQUEST {
        ON_REQUEST, ON_RESULT, ON_ERROR
    }
}
