/*
 * Mutable holder for a reply with an integer return code, a message and a string result. Each
 * field has a plain getter and setter and no other logic.
 */
package com.aldetra.ms.ui.dw.mine.join.restaurant;

public class UploadBean {

    private int ReturnCode;
    private String ReturnMsg;
    private String Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String ReturnMsg) {
        this.ReturnMsg = ReturnMsg;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
