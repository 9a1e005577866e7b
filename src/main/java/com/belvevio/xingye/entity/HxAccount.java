/*
 * Holds a username and a uuid, set only through setters. It is Serializable so a serialized
 * BreakItem can include it.
 */
package com.belvevio.xingye.entity;

import java.io.Serializable;

/**
 * 环信账号
 */
public class HxAccount implements Serializable {
    private String username;
    private String uuid;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
