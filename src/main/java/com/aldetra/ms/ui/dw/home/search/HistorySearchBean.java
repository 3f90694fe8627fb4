/*
 * Holds one account's search keywords as a Serializable bean, so it can be written whole; the list
 * passed in is kept, not copied.
 */
package com.aldetra.ms.ui.dw.home.search;

import java.io.Serializable;
import java.util.List;

/**
 * The stored search history of one account, newest use first.
 */
public class HistorySearchBean implements Serializable {

    private List<String> list;

    public HistorySearchBean(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
