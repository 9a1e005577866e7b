/*
 * Fills one list row for a live item: it loads the cover and author images with Glide, shows the
 * author and the title, and maps the status code to a label and a color. Tapping the row opens
 * LiveDetailActivity for that item's video id and title.
 */
package com.belvevio.xingye.ui.live.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.live.model.ItemLive;
import com.belvevio.xingye.ui.live.model.LiveStatus;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

public class LiveAdapterItem extends BaseAdapterItem<ItemLive> {
    /**
     * Fields stay package-private so LiveAdapterItem_ViewBinding can assign them directly.
     */
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.ivSpeaker)
    ImageView ivSpeaker;
    @BindView(R.id.tvSpeaker)
    TextView  tvSpeaker;
    @BindView(R.id.tvStatus)
    TextView  tvStatus;
    @BindView(R.id.tvName)
    TextView  tvName;

    @Override
    public int getLayoutResId() {
        return R.layout.item_live;
    }

    @Override
    public void handleData(ItemLive liveBean, int position) {
        Glide.with(context).load(liveBean.getVideoLogo()).apply(GlideUtils.GlideRoundOptions).into(ivPic);
        Glide.with(context).load(liveBean.getAuthorLogo()).apply(GlideUtils.AvatarOptions).into(ivSpeaker);
        tvSpeaker.setText("#" + liveBean.getAuthor());
        tvName.setText(liveBean.getVideoTitle());
        // Compares against the LiveStatus codes; a status that matches none of them leaves
        // tvStatus with whatever text and color it already had.
        switch (liveBean.getStatus()) {
            case LiveStatus.APPOINT:
                tvStatus.setText("预约中");
                tvStatus.setTextColor(context.getResources().getColor(R.color.J));
                break;
            case LiveStatus.END:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(context.getResources().getColor(R.color.J));
                break;
            case LiveStatus.LIVING:
                tvStatus.setText("正在直播");
                tvStatus.setTextColor(context.getResources().getColor(R.color.F));
                break;
            // For LIVE the label is the start time instead of a fixed word, in the same color F as
            // LIVING; APPOINT (reserved) and END (ended) share color J.
            case LiveStatus.LIVE:
                tvStatus.setText(curItem.getStartTime());
                tvStatus.setTextColor(context.getResources().getColor(R.color.F));
                break;
        }

    }

    @OnClick(R.id.rlLive)
    public void onViewClicked() {
        LiveDetailActivity.launch(context, curItem.getVideoId(), curItem.getVideoTitle());
    }
}
