package com.belvevio.xingye.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩大 view 的点击区域
 */
public class TouchDelegateUtils {

    /**
     * Enlarges a view's touch area by the given pixel margins on each side, through a
     * TouchDelegate on its parent.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        // Posted to the parent so the hit rect is read after layout, when the view has real
        // bounds.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // With a hit rect from 10 to 50 across and left and right of 20, the touch area
                // runs from -10 to 70.
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                // A parent holds a single TouchDelegate, so expanding a second child of the same
                // parent replaces the first.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
