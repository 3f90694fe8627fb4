/*
 * Prepares request parameters by copying them and adding the session token.
 */
package com.aldetra.ms.util;

import com.aldetra.ms.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Every request's parameters pass through here. The values are not enciphered.
 */
public class EncryptionUtil {
    /**
     * Returns a copy of params, since presenters clear and refill one shared map, with the
     * logged-in user's token added. This is the only place the token joins a request.
     */
    public static Map<String, String> encryption(Map<String, String> params) {
        Map<String, String> result = new HashMap<>(params);
        // Without a logged-in user or a token, the copy goes out unchanged, so the request carries
        // no token.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            result.put("token", MyApplication.userBean.getToken());
        }
        return result;
    }
}
