/*
 * Holds a live channel's status code, exposed only through getStatus.
 */
package com.belvevio.xingye.live.model;

/**
 * 直播频道状态
 */
public class LiveRet {
    private int status;

    public int getStatus() {
        return status;
    }
}
