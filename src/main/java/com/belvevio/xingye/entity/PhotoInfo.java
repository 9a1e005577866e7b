/*
 * Mutable pair of a photo path and a select flag; the flag starts false and changes only through
 * setSelect.
 */
package com.belvevio.xingye.entity;

/**
 * 相册中的一张图片及其选中状态
 */
public class PhotoInfo {
    private String path;
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
