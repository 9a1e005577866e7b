/*
 * Read-only team record with string fields and getters only; nothing here sets the values.
 */
package com.belvevio.xingye.entity;

/**
 * 班级
 */
public class ItemTeam {
    private String classId;
    private String className;
    private String logo;
    private String teacherName;
    /**
     * startTime and endTime are unchecked text, so parse them before comparing.
     */
    private String startTime;
    private String endTime;
    private String groupId;//环信群组 id

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getLogo() {
        return logo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupId() {
        return groupId;
    }
}
