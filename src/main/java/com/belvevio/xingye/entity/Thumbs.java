/*
 * Mutable record of one liker's id, name and photo with plain accessors. It is Serializable so the
 * thumbs list in a serialized BreakItem can include it.
 */
package com.belvevio.xingye.entity;

import java.io.Serializable;

/**
 * 动态的点赞人
 */
public class Thumbs implements Serializable {
    private String userId;
    private String userName;
    private String userPhoto;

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
}
