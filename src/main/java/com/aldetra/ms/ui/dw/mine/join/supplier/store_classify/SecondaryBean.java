/*
 * Holds one second-level category cell's title and its select flag, which setSelect changes in
 * place.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.store_classify;

/**
 * A second-level store category cell.
 */
public class SecondaryBean {

    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
