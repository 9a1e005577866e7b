/*
 * Renders one ItemPoint row in the item_point layout: the note, the time added, and the point
 * value with a plus sign in front.
 */
package com.belvevio.xingye.ui.point;

import android.widget.TextView;

import butterknife.BindView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.point.model.ItemPoint;

/**
 * 积分记录条目
 */
public class PointAdapterItem extends BaseAdapterItem<ItemPoint> {
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPoint)
    TextView tvPoint;

    @Override
    public void handleData(ItemPoint item, int position) {
        tvNote.setText(item.getNote());
        tvTime.setText(item.getAddTime());
        // The plus sign is added as text, so a point value of "5" shows as "+5".
        tvPoint.setText("+" + item.getPoint());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_point;
    }
}
