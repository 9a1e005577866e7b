package com.belvevio.xingye.ui.comment.model;

import com.belvevio.xingye.bean.WeiKeBean;

/**
 * 评论的回复，即 replay_commnets 的一项
 */
public class ItemReply extends WeiKeBean.DataEntity.InfoEntity.CommentsEntity.ReplayCommnetsEntity {
}
