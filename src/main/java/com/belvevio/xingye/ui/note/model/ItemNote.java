/*
 * Holds one note list entry as six read-only strings, noteId, videoTitle, videoLogo, titel,
 * content and addTime, each null until set; nothing in this class changes them.
 */
package com.belvevio.xingye.ui.note.model;

/**
 * 我的笔记列表项，titel 为笔记标题
 */
public class ItemNote {
    private String noteId;
    private String videoTitle;
    private String videoLogo;
    private String titel;
    private String content;
    private String addTime;

    public String getNoteId() {
        return noteId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public String getTitel() {
        return titel;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }
}
