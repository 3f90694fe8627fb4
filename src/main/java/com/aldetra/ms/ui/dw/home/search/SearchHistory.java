/*
 * A write-only pair of account and keyword, filled through setters; the class offers no getters.
 */
package com.aldetra.ms.ui.dw.home.search;

/**
 * One search: the account that made it and the keyword.
 */
public class SearchHistory {

    private String account;
    private String content;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
