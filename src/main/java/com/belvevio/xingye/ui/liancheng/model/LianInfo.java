/*
 * Read-only details of one station with title, price, unit, phone number and userIdIM. The fields
 * have no setters, so they are filled by reflection-based parsing.
 */
package com.belvevio.xingye.ui.liancheng.model;

/**
 * 链城小站站点详情
 */
public class LianInfo {
    private String title;
    /**
     * Price is kept as text next to its unit, so no number formatting happens here.
     */
    private String price;
    private String unit;
    private String userPhone;
    private String userIdIM;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserIdIM() {
        return userIdIM;
    }
}
