/*
 * Unlike DateBean, this holds the days and a single list of times, so any time pairs with any day.
 */
package com.aldetra.ms.ui.dw.home.store.order;

import java.util.List;

/**
 * Reservation days; every day shares the one list of times.
 */
public class ReservationDateBean {

    private List<String> date;
    private List<String> time;

    public List<String> getDate() {
        return date;
    }

    public List<String> getTime() {
        return time;
    }
}
