/*
 * Gson fills cid, name and the nested second-level list; a screen then flips select to mark the
 * highlighted entry. Only name and select have setters.
 */
package com.aldetra.ms.ui.dw.classify.bean;

import java.util.List;

/**
 * First-level goods category. A bean built locally keeps cid 0, which stands for all categories.
 */
public class ClassifyFirstBean {

    private int cid;
    private String name;
    /**
     * Null when the response has no children key; no empty list is put in its place.
     */
    private List<ClassifySecondBean> children;
    /**
     * Screen selection, not response data.
     */
    private boolean select;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassifySecondBean> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
