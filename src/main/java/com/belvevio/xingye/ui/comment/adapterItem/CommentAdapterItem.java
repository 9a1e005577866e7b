package com.belvevio.xingye.ui.comment.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemDoubleClickListener;
import com.belvevio.xingye.ui.comment.model.ItemComment;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

/**
 * 评论条目：点击条目查看回复，自己的评论可删除
 */
public class CommentAdapterItem extends BaseAdapterItem<ItemComment> {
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
    private OnItemDoubleClickListener<ItemComment> listener;

    public CommentAdapterItem(OnItemDoubleClickListener<ItemComment> listener) {
        this.listener = listener;
    }

    @Override
    public void handleData(ItemComment item, int position) {
        Glide.with(context).load(item.getPhoto()).apply(GlideUtils.AvatarOptions).into(ivAvatar);
        tvName.setText(item.getNickName());
        tvTime.setText(item.getComTime());
        tvContent.setText(item.getComcontent());
        //回复数
        if (item.getReplay_commnets() != null && item.getReplay_commnets().size() > 0) {
            tvReplay.setText("查看" + item.getReplay_commnets().size() + "条回复");
            tvReplay.setVisibility(View.VISIBLE);
        } else {
            tvReplay.setVisibility(View.GONE);
        }
        ivDelete.setVisibility(SharedPref.getString("USER_ID").equals(item.getUserId()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_comment;
    }

    @OnClick({R.id.llBase, R.id.ivDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看回复
            case R.id.llBase:
                listener.onItemOneClick(curItem);
                break;
            //删除
            case R.id.ivDelete:
                listener.onItemTwoClick(curItem);
                break;
        }
    }
}
