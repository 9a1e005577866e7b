/*
 * Read-only medal record of name, image address and remark. With no setters or constructor, it can
 * be filled only through reflection.
 */
package com.belvevio.xingye.ui.medal.model;

/**
 * 一枚勋章
 */
public class ItemMedal {
    private String medalName;
    private String photo;
    private String remark;

    public String getMedalName() {
        return medalName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRemark() {
        return remark;
    }
}
