/*
 * Generic response wrapper with a ReturnCode, a ReturnMsg and one Result of type T; until the
 * setters run, Result is null and ReturnCode is 0.
 */
package com.aldetra.ms.net;

public class BaseResponse<T> {

    private int ReturnCode;
    private String ReturnMsg;
    private T Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        ReturnMsg = returnMsg;
    }

    public T getResult() {
        return Result;
    }

    public void setResult(T result) {
        Result = result;
    }
}
