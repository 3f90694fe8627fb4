/*
 * Gson maps a review page onto this bean: a list of reviews, each with author, time, text, an
 * optional picture, a score and the shop's replies. Every field is read-only once parsed.
 */
package com.aldetra.ms.ui.dw.home.store.evaluate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a shop's reviews.
 */
public class StoreEvaluateBean {

    /**
     * Null when the response has no comment_list key.
     */
    @SerializedName("comment_list")
    private List<Evaluate> commentList;

    public List<Evaluate> getCommentList() {
        return commentList;
    }

    public static class Evaluate {
        @SerializedName("user_name")
        private String userName;
        private String avatar;
        /**
         * Kept as the server's string; nothing here parses it.
         */
        @SerializedName("create_time")
        private String createTime;
        private String content;
        /**
         * One picture; empty hides it.
         */
        private String img;
        /**
         * The star view splits the text at the decimal point, so this stays a float.
         */
        private float score;
        /**
         * The shop's replies; the first is shown.
         */
        private List<Reply> reply;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public float getScore() {
            return score;
        }

        public List<Reply> getReply() {
            return reply;
        }

        /**
         * Holds only the reply text, and Gson ignores any other reply keys.
         */
        public static class Reply {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
