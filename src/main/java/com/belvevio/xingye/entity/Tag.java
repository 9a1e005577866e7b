/*
 * Mutable id and name pair with plain getters and setters and no checks, so either value may be
 * null.
 */
package com.belvevio.xingye.entity;

/**
 * 帖子标签（或班级），id 与名称
 */
public class Tag {
    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
