/*
 * Makes the GridView take the full height of all its rows, whatever height limit its parent passes
 * in.
 */
package com.belvevio.xingye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // A measure spec keeps its mode in the top two bits, so Integer.MAX_VALUE>>2 is about the
        // largest size it can hold. With AT_MOST, the grid measures its rows up to that bound and
        // takes their combined height.
        heightMeasureSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
