/*
 * Carries one help article's body, as Gson reads it from the content key.
 */
package com.aldetra.ms.ui.dw.mine.help;

/**
 * A help article's HTML content.
 */
public class HelpInfoBean {

    private String content;

    public String getContent() {
        return content;
    }
}
