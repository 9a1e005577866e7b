/*
 * Reports the result of loading one comment's replies: the reply list, or a failure with no
 * detail.
 */
package com.belvevio.xingye.ui.comment.callback;

import com.belvevio.xingye.ui.comment.model.ItemReply;

import java.util.List;

/**
 * 某条评论的回复列表回调
 */
public interface ReplyListCallback {
    void onSuccess(List<ItemReply> replies);

    void onFail();
}
