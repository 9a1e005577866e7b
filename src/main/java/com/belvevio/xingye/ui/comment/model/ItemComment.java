/*
 * Comment record whose fields have no setters and no constructor, so values can only arrive
 * through reflection, such as Gson parsing. The one mutator, setThumb, keeps thumbCount and
 * isThumb in step after a like request succeeds.
 */
package com.belvevio.xingye.ui.comment.model;

import java.util.List;

/**
 * 微课、直播的评论，replay_commnets 为其回复
 */
public class ItemComment {
    private String comContentId;
    private String userId;
    private String nickName;
    private String photo;
    private String comTime;
    private String comcontent;
    /**
     * Holds this comment's replies as the type that ReplyAdapterItem displays.
     */
    private List<ItemReply> replay_commnets;
    private int thumbCount;
    /**
     * Only the value 1 means liked, and setThumb writes 0 otherwise.
     */
    private int isThumb;//1 我已点赞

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

    public List<ItemReply> getReplay_commnets() {
        return replay_commnets;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public int getIsThumb() {
        return isThumb;
    }

    /**
     * 点赞或取消点赞成功后改本地的状态和数量
     */
    public void setThumb(boolean thumb) {
        // For example, thumbCount 5 with thumb true becomes 6 and isThumb 1, and thumb false then
        // returns 5 and 0. Each call shifts the count, so callers call it once per successful
        // change.
        thumbCount += thumb ? 1 : -1;
        isThumb = thumb ? 1 : 0;
    }
}
