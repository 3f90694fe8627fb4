/*
 * Holds the login answer, with fields named like the JSON keys. Being Serializable lets it be
 * stored in the local cache and read back.
 */
package com.aldetra.ms.ui.dw.mine.login;

import java.io.Serializable;

/**
 * The logged-in user. A non-null token means logged in. It is kept in the local cache.
 */
public class UserBean implements Serializable {

    private String token;
    private String mobile;
    private String nickname;
    /**
     * Sent with the "not bound" answer of a WeChat login.
     */
    private String openid;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }
}
