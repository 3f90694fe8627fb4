/*
 * Gson fills collectId from "collect_id"; a missing key also reads as 0, that is, not collected.
 */
package com.aldetra.ms.ui.dw.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a collect toggle. A collect id of 0 means the object is no longer collected.
 */
public class UpdateCollectBean {

    @SerializedName("collect_id")
    private int collectId;

    public int getCollectId() {
        return collectId;
    }
}
