/*
 * A single helper that unescapes six HTML entities through chained String.replace calls.
 */
package com.aldetra.ms.util;

public class StringUtils {
    /**
     * Turns HTML entities back into the characters they stand for, so escaped markup renders.
     * &amp; goes last, so "&amp;lt;" becomes "&lt;" and not "<".
     */
    public static String replaceEscapeCharactar(String html) {
        // Other entities stay as written, and a null argument throws NullPointerException.
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
