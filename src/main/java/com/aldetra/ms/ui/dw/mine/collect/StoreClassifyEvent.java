/*
 * Carries a list of PrimaryBean.ResultBean entries; the constructor and setter keep the given list
 * itself rather than a copy, so later changes to it show through.
 */
package com.aldetra.ms.ui.dw.mine.collect;

import com.aldetra.ms.ui.dw.mine.join.supplier.store_classify.PrimaryBean;

import java.util.ArrayList;

public class StoreClassifyEvent {
    private ArrayList<PrimaryBean.ResultBean> list;

    public ArrayList<PrimaryBean.ResultBean> getList() {
        return list;
    }

    public void setList(ArrayList<PrimaryBean.ResultBean> list) {
        this.list = list;
    }

    public StoreClassifyEvent(ArrayList<PrimaryBean.ResultBean> list) {
        this.list = list;
    }
}
