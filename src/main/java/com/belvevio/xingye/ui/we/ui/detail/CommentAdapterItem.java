/*
 * A list cell for one comment: handleData fills the avatar, name, time and text from the
 * ItemCircleComment, and a tap anywhere on llBase passes the cell's current item to the listener
 * supplied at construction.
 */
package com.belvevio.xingye.ui.we.ui.detail;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.comment.model.ItemCircleComment;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

public class CommentAdapterItem extends BaseAdapterItem<ItemCircleComment> {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    private OnItemSimpleClickListener<ItemCircleComment> listener;

    public CommentAdapterItem(OnItemSimpleClickListener<ItemCircleComment> listener) {
        this.listener = listener;
    }

    @Override
    public void handleData(ItemCircleComment comment, int position) {
        // Glide loads the avatar asynchronously, using the shared avatar options.
        Glide.with(context).load(comment.getUserPhoto()).apply(GlideUtils.AvatarOptions).into(ivAvatar);
        tvName.setText(comment.getUserName());
        tvTime.setText(comment.getPostTime());
        // An empty or null toUserId marks a top-level comment; otherwise the text is prefixed with
        // the reply target, so toUserName "A" and content "hi" show as "回复A：hi".
        if (TextUtils.isEmpty(comment.getToUserId())) {
            tvContent.setText(comment.getContent());
        } else {
            tvContent.setText("回复" + comment.getToUserName() + "：" + comment.getContent());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_circle_comment;
    }

    @OnClick(R.id.llBase)
    public void onViewClicked() {
        listener.onItemClick(curItem);
    }
}
