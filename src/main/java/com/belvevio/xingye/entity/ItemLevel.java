/*
 * Read-only level record. level is held as a string, so sorting levels needs parsing, since text
 * order puts "10" before "9".
 */
package com.belvevio.xingye.entity;

/**
 * 会员等级
 */
public class ItemLevel {
    private String level;
    private String photo;
    private String levelName;
    private String remark;

    public String getLevel() {
        return level;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getRemark() {
        return remark;
    }
}
