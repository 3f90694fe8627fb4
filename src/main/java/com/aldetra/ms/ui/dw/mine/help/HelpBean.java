/*
 * Lists one help article; the id is text and is sent unchanged when the article's content is asked
 * for.
 */
package com.aldetra.ms.ui.dw.mine.help;

/**
 * A help article's title; its id fetches the content.
 */
public class HelpBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
