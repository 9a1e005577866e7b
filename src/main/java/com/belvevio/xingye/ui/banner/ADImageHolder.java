/*
 * One page of the ad carousel: createView makes a center-cropped ImageView once, and UpdateUI
 * loads the ADBean's getPic value into it with Glide.
 */
package com.belvevio.xingye.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * 广告轮播的一页：显示 ADBean 的图片
 */
public class ADImageHolder implements Holder<ADBean> {
    /**
     * Set in createView, so UpdateUI must run after it on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ADBean data) {
        Glide.with(context).load(data.getPic()).into(imageView);
    }
}
