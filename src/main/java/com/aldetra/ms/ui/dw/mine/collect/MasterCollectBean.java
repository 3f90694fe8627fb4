/*
 * Result body of the master_collect request, holding a single collect id.
 */
package com.aldetra.ms.ui.dw.mine.collect;

public class MasterCollectBean {

    private int collect_id;

    public int getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }
}
