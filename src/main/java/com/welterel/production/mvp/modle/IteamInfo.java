/*
 * One title and content row for the list screens; the no-arg constructor with setters fills it
 * field by field, while the two-arg form fills it in one step.
 */
package com.welterel.production.mvp.modle;

/**
 * 列表中的一行：标题和内容
 */
public class IteamInfo {
    private String title;
    private String content;

    public IteamInfo() {
    }

    public IteamInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
