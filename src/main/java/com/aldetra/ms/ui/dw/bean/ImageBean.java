/*
 * Has no setter; Gson fills fid from the "fid" key, 0 if absent.
 */
package com.aldetra.ms.ui.dw.bean;

/**
 * Result of an image upload: the id the later request refers to.
 */
public class ImageBean {

    private int fid;

    public int getFid() {
        return fid;
    }
}
