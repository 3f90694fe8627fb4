/*
 * Response wrapper whose Result is a List of T next to ReturnCode and ReturnMsg; BaseResponse
 * carries a single object and BaseNoResultResponse none. T is erased at runtime.
 */
package com.aldetra.ms.net;

import java.util.List;

public class BaseListResponse<T> {
    private int ReturnCode;
    private String ReturnMsg;
    private List<T> Result;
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

    public List<T> getResult() {
        return Result;
    }

    public void setResult(List<T> result) {
        Result = result;
    }
}
