/*
 * Read-only person record with getters only. isCertified is an int while the other scalars are
 * strings, and label_have holds ItemUserTag entries that compare by codeId.
 */
package com.belvevio.xingye.entity;

import java.util.List;

/**
 * 用户（同学、关注、共同好友、认证节点）
 */
public class ItemPerson {
    private String userId;
    private String userName;
    /**
     * sex is a string, not an enum, so compare it as text.
     */
    private String sex;
    private String personalSign;
    private String mobile;
    private String pic;
    private int isCertified;//1 为大V
    private String title;
    /**
     * Null unless filled, so check before iterating.
     */
    private List<ItemUserTag> label_have;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPic() {
        return pic;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public String getTitle() {
        return title;
    }

    public List<ItemUserTag> getLabel_have() {
        return label_have;
    }
}
