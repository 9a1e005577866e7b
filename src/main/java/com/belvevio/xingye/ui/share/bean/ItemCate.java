/*
 * Holds a category's id, name and cover photo address as read-only strings, null until set.
 */
package com.belvevio.xingye.ui.share.bean;

/**
 * 共享中心分类
 */
public class ItemCate {
    private String cateId;
    private String cateName;
    private String coverPhoto;

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }
}
