/*
 * Response wrapper with only ReturnCode and ReturnMsg and no Result field; an unset ReturnCode
 * reads as 0 and an unset ReturnMsg as null.
 */
package com.aldetra.ms.net;

public class BaseNoResultResponse {

    private int ReturnCode;
    private String ReturnMsg;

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
}
