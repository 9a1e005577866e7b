/*
 * A DefaultItemAnimator with change animations off, so updated items redraw without cross-fading.
 */
package com.belvevio.xingye.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 去掉条目刷新时的闪烁（不做change动画）
 */
public class MyDefaultItemAnimator extends DefaultItemAnimator {

    public MyDefaultItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
