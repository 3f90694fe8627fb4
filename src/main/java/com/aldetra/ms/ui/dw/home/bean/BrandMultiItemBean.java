/*
 * Wraps a store for the brand list so that the multi-type adapter can tell store rows apart from
 * the footer row.
 */
package com.aldetra.ms.ui.dw.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BrandMultiItemBean implements MultiItemEntity {

    public static final int VIEW_TYPE_STANDARD = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    private HomeStoreBean.Store store;

    public HomeStoreBean.Store getStore() {
        return store;
    }

    public void setStore(HomeStoreBean.Store store) {
        this.store = store;
    }

    /**
     * Fixed at construction to VIEW_TYPE_STANDARD or VIEW_TYPE_FOOTER. A footer built this way has
     * no store set.
     */
    private int itemType;

    public BrandMultiItemBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
