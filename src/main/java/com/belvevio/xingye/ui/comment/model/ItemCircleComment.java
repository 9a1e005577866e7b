/*
 * Plain serializable record for one comment on a post, with a getter and a setter for each field.
 * Because it implements Serializable, it can be put into an Intent or Bundle whole. The toUserId
 * and toUserName pair is what separates a reply from a direct comment, and the two are set
 * independently. So callers keep them consistent, and nothing here checks that they are.
 */
package com.belvevio.xingye.ui.comment.model;

import java.io.Serializable;

/**
 * 动态的评论，toUserId 为空时是直接评论，否则是回复 toUserName
 */
public class ItemCircleComment implements Serializable {
    /**
     * Ids are kept as strings and are never parsed here.
     */
    private String commentId;
    private String userId;
    private String userName;
    private String userPhoto;
    private String toUserId;
    private String toUserName;
    private String content;
    /**
     * The post time is stored as a string and is neither parsed nor formatted by this class.
     */
    private String postTime;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getToUserId() {
        return toUserId;
    }

    /**
     * Any value is accepted, including null or empty, and either one marks a direct comment.
     */
    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }
}
