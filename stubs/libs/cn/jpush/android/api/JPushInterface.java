// Stand-in for JPush (cn.jpush.android.api): records the alias set for this device; sends nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias of the last setAlias call, or null. */
    public static volatile String alias;

    /**
     * Only stores the alias and ignores context and sequence; JPush also registers it with its
     * server.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
