/*
 * Fills one grid cell in item_medal with a medal's image, name and remark.
 */
package com.belvevio.xingye.ui.medal;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.medal.model.ItemMedal;

/**
 * 勋章条目
 */
public class MedalAdapterItem extends BaseAdapterItem<ItemMedal> {
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMark)
    TextView tvMark;

    @Override
    public void handleData(ItemMedal item, int position) {
        // Loaded with no request options here, so no placeholder or transform is set for the medal
        // image.
        Glide.with(context).load(item.getPhoto()).into(ivPic);
        tvName.setText(item.getMedalName());
        // The remark is shown as stored, with no fallback when it is empty.
        tvMark.setText(item.getRemark());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_medal;
    }
}
