/*
 * Makes the RecyclerView ignore the height limit from its parent and measure itself against an
 * effectively unbounded maximum, so it sizes to its content.
 */
package com.belvevio.xingye.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // The incoming height spec is discarded. Integer.MAX_VALUE>>2 fits in the 30 size bits a
        // measure spec has beside its mode, and AT_MOST lets the layout take only as much of it as
        // its items need.
        heightMeasureSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
