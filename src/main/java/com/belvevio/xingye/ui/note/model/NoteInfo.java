/*
 * Holds a note's detail as five read-only strings: videoTitle, videoLogo, author, titel and
 * content. Unlike ItemNote it carries an author but no id or time.
 */
package com.belvevio.xingye.ui.note.model;

/**
 * 笔记详情，titel 为笔记标题
 */
public class NoteInfo {
    private String videoTitle;
    private String videoLogo;
    private String author;
    private String titel;
    private String content;

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitel() {
        return titel;
    }

    public String getContent() {
        return content;
    }
}
