/*
 * One guide page: a center-cropped ImageView made in createView shows the local drawable id that
 * is passed to UpdateUI.
 */
package com.belvevio.xingye.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 引导页的一页：本地图片资源
 */
public class GuideImageHolder implements Holder<Integer> {
    /**
     * Holds the view from createView for UpdateUI to fill.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
