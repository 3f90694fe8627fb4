/*
 * Groups footprint rows under one day's date text. It is built in code rather than parsed, so the
 * constructor is the only way to set both fields, and the list is stored as passed, not copied.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import java.util.List;

/**
 * The footprints of one day.
 */
public class FootDateBean {

    private String date;
    private List<FootPrintsBean.FooterListBean> list;

    public FootDateBean(String date, List<FootPrintsBean.FooterListBean> list) {
        this.date = date;
        this.list = list;
    }

    public String getDate() {
        return date;
    }

    public List<FootPrintsBean.FooterListBean> getList() {
        return list;
    }
}
