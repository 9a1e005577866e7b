/*
 * Read-only comment record: string fields plus a list of ItemReplay replies. With getters only, a
 * plain new instance returns null from each.
 */
package com.belvevio.xingye.entity;

import java.util.List;

/**
 * 视频评论及其回复
 */
public class ItemComment {
    private String comContentId;
    private String userId;
    private String nickName;
    private String photo;
    private String comTime;
    private String comcontent;
    /**
     * Null unless filled, so check before iterating.
     */
    private List<ItemReplay> replay_commnets;

    public String getComContentId() {
        return comContentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getComTime() {
        return comTime;
    }

    public String getComcontent() {
        return comcontent;
    }

    public List<ItemReplay> getReplay_commnets() {
        return replay_commnets;
    }
}
