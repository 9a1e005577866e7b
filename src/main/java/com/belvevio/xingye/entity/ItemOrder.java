/*
 * Mutable order record with a plain getter and setter for each field and no logic of its own.
 */
package com.belvevio.xingye.entity;

/**
 * 订单，标题、封面和时间取自第一个商品
 */
public class ItemOrder {
    private String orderId;
    /**
     * totalFee is text; parse it before any sum, and handle null or malformed values.
     */
    private String totalFee;
    private String orderTime;
    /**
     * A new ItemOrder holds 0 here, the cancelled code, so an order whose status was never set
     * reads as cancelled rather than pending.
     */
    private int orderStatus;//-1 待付款，0 已取消，1 已完成
    private String title;
    private String pic;
    /**
     * time and orderTime are separate strings; neither is derived from the other here.
     */
    private String time;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
