/*
 * A flow layout: children that are not GONE go left to right with a fixed gap and wrap to a new
 * row when the next one would pass the padded width. onMeasure and onLayout run the same wrapping
 * walk over the same sizes, so the rows measured are the rows laid out. onLayout reads the sizes
 * that measureChild stored, so it relies on onMeasure having run first.
 */
package com.belvevio.xingye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子View从左到右排列，一行放不下时自动换行
 */
public class AutoNewLineLayout extends ViewGroup {

    /**
     * 子View之间的横向、纵向间距（px）
     */
    private final int spacing;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 5dp gap rounded to whole pixels; at density 2.0 it is 10 px, at 1.5 it is 8 px.
        spacing = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A row wraps only if it already holds a child, so a child wider than maxWidth gets a
            // row of its own. Example: maxWidth 100, gap 10, widths 40 and 60: the second starts
            // at x 50, 50+60 > 100, so it wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            // x already includes a trailing gap after the last child, which the used width leaves
            // out.
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The height is the top of the last row plus that row's tallest child.
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Positions are offset by the padding because x and y count from the content's
            // top-left corner.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
