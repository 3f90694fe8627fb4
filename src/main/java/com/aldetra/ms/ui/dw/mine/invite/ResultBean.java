/*
 * Models the team and commission list answers, which share one shape: a ReturnCode and ReturnMsg
 * envelope around a Result whose team_list entries hold a name and a creation time.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import java.util.List;

/**
 * Response of the team and commission lists; both use the team_list key.
 */
public class ResultBean {

    private int ReturnCode;
    private String ReturnMsg;
    private ResultsBean Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public ResultsBean getResult() {
        return Result;
    }

    public static class ResultsBean {
        private List<TeamBean> team_list;

        public List<TeamBean> getTeam_list() {
            return team_list;
        }

        public static class TeamBean {
            private String name;
            /**
             * Creation time as the server's text, not parsed into a date.
             */
            private String create_time;

            public String getName() {
                return name;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
