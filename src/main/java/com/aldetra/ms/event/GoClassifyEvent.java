/*
 * Message holding a single int cid, fixed at construction with no setter.
 */
package com.aldetra.ms.event;

public class GoClassifyEvent {
    private int cid;
    public GoClassifyEvent(int cid){
        this.cid=cid;
    }

    public int getCid() {
        return cid;
    }
}
