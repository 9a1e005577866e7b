/*
 * Signals that a comment was sent; it declares no failure callback.
 */
package com.belvevio.xingye.ui.comment.callback;

/**
 * 评论发送成功的回调
 */
public interface SendCallback {
    void onSuccess();
}
