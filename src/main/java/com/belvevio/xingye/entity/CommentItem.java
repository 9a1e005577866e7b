package com.belvevio.xingye.entity;

import com.belvevio.xingye.ui.comment.model.ItemCircleComment;

/**
 * 动态的评论，与 ItemCircleComment 同一结构
 */
public class CommentItem extends ItemCircleComment {
}
