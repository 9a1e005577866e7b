/*
 * Adds getpId, which returns the same value as the inherited getPId.
 */
package com.belvevio.xingye.entity;

import com.belvevio.xingye.ui.comment.model.ItemReply;

/**
 * 视频评论的回复，与 ItemReply 同一结构
 */
public class ItemReplay extends ItemReply {

    public String getpId() {
        return getPId();
    }
}
