/*
 * Read-only system message of title, body and time text. Values can only arrive through
 * reflection-based parsing.
 */
package com.belvevio.xingye.ui.message;

/**
 * 系统消息
 */
public class ItemMessage {
    private String title;
    private String content;
    private String addTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }
}
