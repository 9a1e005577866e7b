/*
 * Read-only member record with getters only. Its label_have tags compare by codeId, so contains or
 * remove on that list match tags by code alone.
 */
package com.belvevio.xingye.entity;

import java.util.List;

/**
 * 班级成员
 */
public class ItemClassmate {
    private String userId;
    private String userName;
    private String photo;
    private String personalSign;
    private List<ItemUserTag> label_have;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public List<ItemUserTag> getLabel_have() {
        return label_have;
    }
}
