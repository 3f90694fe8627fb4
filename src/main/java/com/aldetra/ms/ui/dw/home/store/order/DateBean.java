/*
 * One day's label paired with the times selectable on it; read-only once filled.
 */
package com.aldetra.ms.ui.dw.home.store.order;

import java.util.List;

/**
 * A day and the times that can be chosen on it.
 */
public class DateBean {

    private String date;
    private List<String> time;

    public String getDate() {
        return date;
    }

    public List<String> getTime() {
        return time;
    }
}
