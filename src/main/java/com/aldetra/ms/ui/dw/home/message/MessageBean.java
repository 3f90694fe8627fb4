/*
 * Gson maps a notice page response onto this bean. page_info carries the unread count, and list
 * carries the notices of the page, each with its own read flag. The only setter is setIsSee, and
 * it changes the flag on the local object.
 */
package com.aldetra.ms.ui.dw.home.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of notices and the count of unread ones.
 */
public class MessageBean {

    /**
     * Mapped from the page_info key; null when the response lacks it.
     */
    @SerializedName("page_info")
    private PageInfo pageInfo;
    /**
     * The notices of this page, in the order the response lists them.
     */
    private List<Message> list;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<Message> getList() {
        return list;
    }

    public static class PageInfo {
        /**
         * Unread notices; more than 0 shows the red dot.
         */
        private int not_see;

        public int getNot_see() {
            return not_see;
        }
    }

    public static class Message {
        private int id;
        private String title;
        private String content;
        @SerializedName("created_at")
        private String createdAt;
        /**
         * 0 while unread.
         */
        @SerializedName("is_see")
        private int isSee;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getIsSee() {
            return isSee;
        }

        /**
         * Changes only this object; the server learns of a read through
         * MessagePresenter.readMessage.
         */
        public void setIsSee(int isSee) {
            this.isSee = isSee;
        }
    }
}
