/*
 * ViewPager for the image viewer that does not start a page swipe while more than one finger is
 * down.
 */
package com.belvevio.xingye.view.ImageGallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

/**
 * 图片浏览的ViewPager。图片放大后能拖动时（TouchImageView.canScrollHorizontally）不翻页，双指缩放时不翻页
 */
public class GalleryViewPager extends ViewPager {
	public TouchImageView mCurrentView;
	public ProgressBar mCurrentPb;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves multi-finger events to the child, so a pinch on TouchImageView
		// zooms instead of turning the page.
		if (event.getPointerCount() > 1) return false;
		return super.onInterceptTouchEvent(event);
	}
}
