/*
 * Carries the profile data for the mine tab as Gson reads it, with snake_case keys mapped to
 * camelCase fields. The nested LevelInfo gives the level's name and logo.
 */
package com.aldetra.ms.ui.dw.mine;

import com.google.gson.annotations.SerializedName;

/**
 * The user's own details for the mine tab. It is also passed to the personal screen as JSON.
 */
public class MineUserBean {

    private String avatar;
    @SerializedName("nick_name")
    private String nickName;
    private String phone;
    @SerializedName("service_mobile")
    private String serviceMobile;
    /**
     * Restaurant verification: 0 or 3 not verified, 1 verified, other values under review.
     */
    @SerializedName("eatery_status")
    private int eateryStatus;
    /**
     * 0 while no WeChat account is bound.
     */
    @SerializedName("is_wx_bind")
    private int isWxBind;
    /**
     * Null when the JSON has no level_info key, so readers of getLevelInfo must check it before
     * calling its getters.
     */
    @SerializedName("level_info")
    private LevelInfo levelInfo;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    /**
     * Returns the raw code; turning 0, 1, 3 and the other values into a status is left to the
     * caller.
     */
    public int getEateryStatus() {
        return eateryStatus;
    }

    public int getIsWxBind() {
        return isWxBind;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public static class LevelInfo {
        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
