/*
 * Base ViewPager adapter over a list of image sources. It counts pages from the list, removes page
 * views on destroy, and treats the page object as the view itself, so subclasses must return the
 * view they add from instantiateItem. Page changes are reported through OnItemChangeListener from
 * setPrimaryItem.
 */
package com.belvevio.xingye.view.ImageGallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片浏览的基础适配器，当前页变化时回调 OnItemChangeListener
 */
public class BasePagerAdapter extends PagerAdapter {
	protected final List<String> mResources;
	protected final Context mContext;
	/**
	 * Starts at -1, so the first setPrimaryItem, whose position is 0 or more, always counts as a
	 * change.
	 */
	protected int mCurrentPosition = -1;
	protected OnItemChangeListener mOnItemChangeListener;

	public BasePagerAdapter(Context context, List<String> resources) {
		this.mContext = context;
		this.mResources = resources;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager can call setPrimaryItem many times for the same page, so repeats are filtered
		// and the listener fires once per page change.
		if (mCurrentPosition == position) return;
		mCurrentPosition = position;
		if (mOnItemChangeListener != null) mOnItemChangeListener.onItemChange(mCurrentPosition);
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);
	}

	@Override
	public int getCount() {
		return mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		mOnItemChangeListener = listener;
	}

	public interface OnItemChangeListener {
		void onItemChange(int currentPosition);
	}
}
