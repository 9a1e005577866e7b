/*
 * Holds one entry of a micro-class list: id, title, cover, keywords, author, length and like count
 * as strings, the int flags isMp3 and isVip, and webUrl. Every field is read-only through a getter
 * and defaults to null or 0 when unset.
 */
package com.belvevio.xingye.ui.microClass.model;

/**
 * 微课列表项，isMp3：0 视频，1 音频，2 图书，其他为网页
 */
public class ItemClass {
    private String videoId;
    private String videoTitle;
    private String videoLogo;
    private String videoKeyword;
    private String author;
    private String videoLength;
    private String videoLaud;
    /**
     * If the source leaves this field out it stays 0, which reads as video rather than as the
     * web-page case.
     */
    private int isMp3;
    private int isVip;
    private String webUrl;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public String getVideoKeyword() {
        return videoKeyword;
    }

    public String getAuthor() {
        return author;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoLaud() {
        return videoLaud;
    }

    public int getIsMp3() {
        return isMp3;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
