/*
 * Clears the session in one step; it is used where a reply says the token is missing.
 */
package com.aldetra.ms.util;

import android.content.Context;

import com.aldetra.ms.MyApplication;
import com.aldetra.ms.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

public class LogoutUtil {
    /**
     * Ends the session: the saved user is removed, MyApplication.userBean becomes null and
     * LogoutEvent is posted. Opening login is left to the caller.
     */
    public static void logout(Context context) {
        AccountUtils.removeUser(context);
        MyApplication.userBean = null;
        // Posted last, so subscribers already find no saved user and no in-memory user.
        EventBus.getDefault().post(new LogoutEvent());
    }
}
