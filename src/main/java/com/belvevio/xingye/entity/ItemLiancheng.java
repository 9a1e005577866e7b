/*
 * Mutable record of one site entry: id, title, type, price with its unit, picture, url and
 * userIdIM. Each field has a plain getter and setter with no checks, so any of them may be null.
 */
package com.belvevio.xingye.entity;

/**
 * 链城小站的站点
 */
public class ItemLiancheng {
    private String id;
    private String title;
    private String type;
    /**
     * price is text, not a number; parse it before arithmetic and handle null or non-numeric
     * values.
     */
    private String price;
    private String unit;
    /**
     * pic and url are stored exactly as given, with no validation.
     */
    private String pic;
    private String url;
    private String userIdIM;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserIdIM() {
        return userIdIM;
    }

    public void setUserIdIM(String userIdIM) {
        this.userIdIM = userIdIM;
    }
}
