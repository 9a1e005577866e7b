/*
 * Carries one post: its author, text, pictures, location, labels, comments, thumbs and an
 * HxAccount, each as a plain field with accessors. It is Serializable so a whole post can be
 * written in one piece; Thumbs and HxAccount are Serializable themselves. A fresh instance has
 * every reference field null and isCertified 0.
 */
package com.belvevio.xingye.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态（课间/班级帖子）
 */
public class BreakItem implements Serializable {
    private String msgId;
    private String classesId;
    private String className;
    private String userId;
    private String userName;
    /**
     * Held as an int, unlike the string flags isTop and helpStatus, so compare it numerically with
     * 1.
     */
    private int isCertified;//1 为大V
    private String userPhoto;
    private String content;
    /**
     * Null until set; getPics returns this list itself, so callers that change it change the post.
     */
    private ArrayList<String> pics;
    private String postTime;
    private String address;
    /**
     * Coordinates are kept as text, so any distance or map use must parse them and cope with null
     * or non-numeric values.
     */
    private String longitude;
    private String latitude;
    private String useMoney;
    private String helpStatus;
    private String labelId;
    private String isTop;
    private String labelName;
    /**
     * Null when no comments were set; setComments stores the given list without copying it.
     */
    private ArrayList<CommentItem> comments;
    /**
     * getThumbs hands out this list itself and setThumbs keeps the caller's list, so both sides
     * share one list.
     */
    private ArrayList<Thumbs> thumbs;
    private HxAccount hxAccount;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public void setHelpStatus(String helpStatus) {
        this.helpStatus = helpStatus;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setComments(ArrayList<CommentItem> comments) {
        this.comments = comments;
    }

    public ArrayList<Thumbs> getThumbs() {
        return thumbs;
    }

    public void setThumbs(ArrayList<Thumbs> thumbs) {
        this.thumbs = thumbs;
    }

    public void setHxAccount(HxAccount hxAccount) {
        this.hxAccount = hxAccount;
    }
}
