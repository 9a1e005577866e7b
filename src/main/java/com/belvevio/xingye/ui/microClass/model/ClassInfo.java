/*
 * Holds the full detail of one micro-class item: title, address, cover, description, likes and
 * keywords, author and lecturer data, publisher and publish date, view flags, and three lists for
 * menu entries, linked items and comments. Every field is read through a getter, and isReed is the
 * only one that also has a setter. Unset fields keep Java defaults, so a missing String or List
 * reads as null and a missing int reads as 0.
 */
package com.belvevio.xingye.ui.microClass.model;

import com.belvevio.xingye.ui.comment.model.ItemComment;

import java.util.List;

/**
 * 微课详情（视频、音频、图书）
 */
public class ClassInfo {
    private String videoTitle;
    private String videoUrl;
    private String videoLogo;
    private String videoDesc;
    private String videoLaud;
    private String videoKeyword;
    private String addTime;
    private String author;
    private String authorDes;
    private String authorLogo;
    private String ctype;//作者类型：1 讲师，2 用户
    private String teacherId;
    private String detailUrl;
    /**
     * showAll and isCollection are int flags rather than booleans, so callers compare them against
     * numbers, and an absent value reads as 0.
     */
    private int showAll;
    private int isCollection;
    private String publishHouse;
    private String publishDate;
    private int isReed;//1 在读
    /**
     * The getters return these lists as the field's own reference, so changes a caller makes to a
     * returned list show up here too.
     */
    private List<BookMenu> videoMenus;
    private List<ItemClass> linkVideos;
    private List<ItemComment> Comments;

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoLaud() {
        return videoLaud;
    }

    public String getVideoKeyword() {
        return videoKeyword;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorDes() {
        return authorDes;
    }

    public String getAuthorLogo() {
        return authorLogo;
    }

    public String getCtype() {
        return ctype;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getShowAll() {
        return showAll;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public String getPublishHouse() {
        return publishHouse;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getIsReed() {
        return isReed;
    }

    /**
     * This is the only setter, so isReed is the one field a caller can change in place after the
     * object is filled.
     */
    public void setIsReed(int isReed) {
        this.isReed = isReed;
    }

    public List<BookMenu> getVideoMenus() {
        return videoMenus;
    }

    public List<ItemClass> getLinkVideos() {
        return linkVideos;
    }

    public List<ItemComment> getComments() {
        return Comments;
    }
}
