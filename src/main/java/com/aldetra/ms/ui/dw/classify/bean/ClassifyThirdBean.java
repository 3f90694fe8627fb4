/*
 * Filled by Gson, or built in code through setCid and setName. Because the whole object is
 * serialized to pass between screens, the select flag travels with it as well.
 */
package com.aldetra.ms.ui.dw.classify.bean;

/**
 * Third-level goods category. It is passed between screens as JSON, so the keys are the field
 * names.
 */
public class ClassifyThirdBean {

    private int cid;
    private String name;
    /**
     * Has no setter, so a bean built in code keeps a null logo.
     */
    private String logo;
    /**
     * Screen selection, not response data.
     */
    private boolean select;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
