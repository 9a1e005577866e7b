/*
 * Holds a lecturer's name, remark, content text and picture address as four read-only strings,
 * each null until assigned.
 */
package com.belvevio.xingye.ui.microClass.model;

/**
 * 讲师信息
 */
public class TeacherInfo {
    private String name;
    private String remark;
    private String content;
    private String pic;

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
