/*
 * A GridView that, after setExpanded(true), measures itself tall enough to show all its items
 * instead of scrolling them; requestLayout makes the change take effect at once.
 */
package com.belvevio.xingye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * setExpanded(true) 后按全部内容的高度显示（放在ScrollView里用）
 */
public class ExpandableHeightGridView extends GridView {

    private boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // A huge AT_MOST limit lets GridView grow to its full content height; the shift by 2
            // keeps the size within the bits that a MeasureSpec leaves beside its two mode bits.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
