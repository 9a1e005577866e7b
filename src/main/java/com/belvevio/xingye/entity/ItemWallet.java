/*
 * Mutable wallet record with a plain getter and setter for each field.
 */
package com.belvevio.xingye.entity;

/**
 * 学币收支记录
 */
public class ItemWallet {
    private String time;
    /**
     * cash and amountLog are text; parse them before arithmetic and handle null or malformed
     * values.
     */
    private String cash;
    private String type;
    private String amountLog;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmountLog() {
        return amountLog;
    }

    public void setAmountLog(String amountLog) {
        this.amountLog = amountLog;
    }
}
