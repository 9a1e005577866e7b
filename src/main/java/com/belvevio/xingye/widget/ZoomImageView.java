/*
 * An ImageView that shrinks to 90% size over 100 ms when pressed and grows back to full size on
 * release or cancel, using the view's property animator.
 */
package com.belvevio.xingye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 按下时缩小、松开恢复的图片按钮
 */
public class ZoomImageView extends ImageView {

    private static final float PRESSED_SCALE = 0.9f;

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
        }
        // The base handler still runs, so click listeners and the pressed state work as they do on
        // a plain ImageView.
        return super.onTouchEvent(event);
    }
}
