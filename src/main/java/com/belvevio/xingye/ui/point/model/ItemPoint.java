/*
 * Holds one point record's time, point value and note as strings; PointActivity fills lists of it
 * by parsing JSON through GsonUtils.
 */
package com.belvevio.xingye.ui.point.model;

/**
 * 一条积分记录
 */
public class ItemPoint {
    private String addTime;
    private String point;
    private String note;

    public String getAddTime() {
        return addTime;
    }

    public String getPoint() {
        return point;
    }

    public String getNote() {
        return note;
    }
}
