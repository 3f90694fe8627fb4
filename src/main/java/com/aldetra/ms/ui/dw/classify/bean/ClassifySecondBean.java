/*
 * Read-only, filled by Gson with the same cid, name and children shape one level down from the
 * first-level category.
 */
package com.aldetra.ms.ui.dw.classify.bean;

import java.util.List;

/**
 * Second-level goods category, a heading over its third-level cells.
 */
public class ClassifySecondBean {

    private int cid;
    private String name;
    /**
     * Null when the key is absent.
     */
    private List<ClassifyThirdBean> children;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public List<ClassifyThirdBean> getChildren() {
        return children;
    }
}
