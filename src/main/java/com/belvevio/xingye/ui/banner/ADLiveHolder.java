/*
 * One page of a live detail carousel bound to BriefPicsBean: createView makes a center-cropped
 * ImageView, and UpdateUI fills it from getPic through Glide. UpdateUI relies on createView having
 * run first.
 */
package com.belvevio.xingye.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.belvevio.xingye.ui.live.model.BriefPicsBean;

/**
 * 直播详情顶部轮播的一页
 */
public class ADLiveHolder implements Holder<BriefPicsBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BriefPicsBean data) {
        Glide.with(context).load(data.getPic()).into(imageView);
    }
}
