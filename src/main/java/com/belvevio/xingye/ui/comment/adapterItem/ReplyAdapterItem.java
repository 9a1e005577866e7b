/*
 * Shows one reply in the row layout that comments also use. The avatar, name and time come
 * straight from the reply. The content gets a prefix when the reply is addressed to another user.
 * The reply button is always hidden, and the delete icon shows only on the logged-in user's own
 * replies. ReplyAdapterItem_ViewBinding fills the view fields and routes delete taps to
 * onViewClicked, which hands the bound reply to the listener given at construction, so the owning
 * screen decides how to delete it.
 */
package com.belvevio.xingye.ui.comment.adapterItem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.comment.model.ItemReply;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

/**
 * 回复条目，与评论条目共用布局，自己的回复可删除
 */
public class ReplyAdapterItem extends BaseAdapterItem<ItemReply> {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvReplay)
    TextView tvReplay;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    /**
     * Receives the reply whose delete icon was tapped; it is stored as given and is called without
     * a null check.
     */
    private OnItemSimpleClickListener<ItemReply> listener;

    public ReplyAdapterItem(OnItemSimpleClickListener<ItemReply> listener) {
        this.listener = listener;
    }

    @Override
    public void handleData(ItemReply item, int position) {
        // GlideUtils.AvatarOptions supplies the request options used for avatars.
        Glide.with(context).load(item.getPhoto()).apply(GlideUtils.AvatarOptions).into(ivAvatar);
        tvName.setText(item.getNickName());
        tvTime.setText(item.getComTime());
        // 回复了某人时显示“回复某人：”
        if (TextUtils.isEmpty(item.getToNickName())) {
            // An empty or null toNickName means a plain reply. Otherwise, for example, toNickName
            // "Li" and content "ok" become "回复Li：ok".
            tvContent.setText(item.getComcontent());
        } else {
            tvContent.setText("回复" + item.getToNickName() + "：" + item.getComcontent());
        }
        // Set on every bind, so a recycled row never shows the reply button for a reply.
        tvReplay.setVisibility(View.GONE);
        // Compares the user id stored under USER_ID with the reply's author. Setting GONE in the
        // other case matters because rows are recycled and would otherwise keep the icon from an
        // earlier own reply.
        ivDelete.setVisibility(SharedPref.getString("USER_ID").equals(item.getUserId()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        // The comment row layout is reused, which is why tvReplay exists here and must be hidden.
        return R.layout.item_comment;
    }

    /**
     * 删除
     */
    @OnClick(R.id.ivDelete)
    public void onViewClicked() {
        // curItem comes from the base class and is passed unchanged, so the listener gets the
        // whole reply, not a position.
        listener.onItemClick(curItem);
    }
}
