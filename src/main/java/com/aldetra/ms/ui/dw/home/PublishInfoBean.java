/*
 * Unlike classes using @SerializedName, its field names match the JSON keys exactly, capitals and
 * underscores included, so Gson fills them without annotations.
 */
package com.aldetra.ms.ui.dw.home;

/**
 * Response of the publish-info request: the popup shown at start, if any.
 */
public class PublishInfoBean {

    private int ReturnCode;
    private String ReturnMsg;
    /**
     * Null when the response carries no Result, meaning there is no popup to show.
     */
    private ResultBean Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public ResultBean getResult() {
        return Result;
    }

    /**
     * object "url" opens file in a browser; "goods" and "shop" open the shop object_value.
     */
    public static class ResultBean {
        private String file;
        private String object;
        /**
         * Text even when it is a goods or shop id, so it arrives as a string.
         */
        private String object_value;

        public String getFile() {
            return file;
        }

        public String getObject() {
            return object;
        }

        public String getObject_value() {
            return object_value;
        }
    }
}
