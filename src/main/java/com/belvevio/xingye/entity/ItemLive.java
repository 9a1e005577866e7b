/*
 * Read-only live entry with string fields and getters only.
 */
package com.belvevio.xingye.entity;

/**
 * 可选的直播
 */
public class ItemLive {
    private String webinarId;
    private String videoTitle;
    private String videoLogo;
    private String teacherName;
    /**
     * Parse before formatting: for example "125" becomes 2 min 5 s. Null or non-numeric text must
     * be handled.
     */
    private String videoLength;//秒
    private String videoLaud;

    public String getWebinarId() {
        return webinarId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoLaud() {
        return videoLaud;
    }
}
