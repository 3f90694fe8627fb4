/*
 * Holds a loaded store's info together with a gid; both are set once in the constructor and only
 * read afterwards.
 */
package com.aldetra.ms.ui.dw.home.store;

import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;

/**
 * 传递StoreInfoBean
 */

public class StoreInfoEvent {
    private StoreInfoBean info;
    private int gid;

    public StoreInfoEvent(StoreInfoBean info, int gid) {
        this.info = info;
        this.gid = gid;
    }

    public StoreInfoBean getInfo() {
        return info;
    }

    public int getGid() {
        return gid;
    }
}
