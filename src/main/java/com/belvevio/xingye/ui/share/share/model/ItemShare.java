/*
 * Holds one shared document entry as read-only string fields. There are no setters or constructor
 * arguments, so the fields can only be filled reflectively, for example by Gson. Counts such as
 * downCount stay text, and a field is null when the source omits it.
 */
package com.belvevio.xingye.ui.share.share.model;

/**
 * 共享文档，fileExt 为文件类型图标地址
 */
public class ItemShare {
    private String newsId;
    private String newName;
    private String coverPhoto;
    private String fileExt;
    private String downCount;
    private String author;

    public String getNewsId() {
        return newsId;
    }

    public String getNewName() {
        return newName;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getDownCount() {
        return downCount;
    }

    public String getAuthor() {
        return author;
    }
}
