/*
 * Realm model for one locally stored contact. It is keyed by userId, so copyToRealmOrUpdate
 * replaces the stored row for the same user. ServerDB fills every field from the friend-list
 * reply, and DBManager reads and changes call and status. Status is stored as text and compared
 * against "0", "1" and "2".
 */
package com.belvevio.xingye.im.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 本地保存的联系人（好友、同学、关注的人），以 userId 为主键
 */
public class IMMember extends RealmObject {
    /**
     * Two rows with the same userId cannot coexist; saving one overwrites all fields of the other,
     * including call and status.
     */
    @PrimaryKey
    private String userId;
    private String userName;
    /**
     * DBManager's keyword search matches against this field.
     */
    private String call;//显示的称呼：备注名，没有备注时为用户名
    private String status;//"1" 好友，"2" 对方申请加我为好友，"0" 非好友
    private String sex;
    private String sign;
    private String mobile;
    private String avatar;
    private String title;
    /**
     * ChatActivity matches a one-to-one conversation to a member by this value, not by userId.
     */
    private String imId;//环信账号
    private int isCertified;//1 为大V

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
    }
}
