/*
 * Fields are fixed by the constructor, and this class has no getters or setters.
 */
package com.belvevio.xingye.entity;

/**
 * 经 RxBus "comment" 发出的回复对象
 */
public class RxItemReplay {
    private String pId;
    private String userId;
    private String nickName;

    public RxItemReplay(String pId, String userId, String nickName) {
        this.pId = pId;
        this.userId = userId;
        this.nickName = nickName;
    }
}
