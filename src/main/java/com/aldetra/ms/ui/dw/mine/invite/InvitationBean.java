/*
 * Models the whole team info answer. Result holds the data, while ReturnCode and ReturnMsg carry
 * the outcome. Field names match the JSON keys exactly, capitals included, and the rule part can
 * be passed on to another screen.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import java.io.Serializable;

/**
 * Response of the team info request: the invitation link, the counts and the rules.
 */
public class InvitationBean {

    /**
     * Gson matches this field to the capitalised ReturnCode key, so renaming the field breaks
     * parsing.
     */
    private int ReturnCode;
    private String ReturnMsg;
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

    public static class ResultBean {
        private String link_url;
        private int team_count;
        private int order_count;
        /**
         * Total amount kept as text and shown as received, without number conversion.
         */
        private String total_amount;
        private TeamRuleBean team_rule;

        public String getLink_url() {
            return link_url;
        }

        public int getTeam_count() {
            return team_count;
        }

        public int getOrder_count() {
            return order_count;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public TeamRuleBean getTeam_rule() {
            return team_rule;
        }

        /**
         * Passed to the rules screen as a Serializable extra.
         */
        public static class TeamRuleBean implements Serializable {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
