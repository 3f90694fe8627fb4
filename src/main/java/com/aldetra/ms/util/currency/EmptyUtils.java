/*
 * One presence check that accepts any object.
 */
package com.aldetra.ms.util.currency;

public class EmptyUtils {
    /**
     * False for null and for empty text.
     */
    public static boolean isNotEmpty(Object obj) {
        // Only text is checked for length; an empty list or array still counts as not empty.
        return obj != null && !(obj instanceof CharSequence && ((CharSequence) obj).length() == 0);
    }
}
