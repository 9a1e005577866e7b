/*
 * Base for menu pages: the constructor stores the activity, then calls the subclass's getView
 * before any subclass fields are set.
 */
package com.belvevio.xingye.base;

import android.app.Activity;
import android.view.View;

/**
 * 各个菜单页面的基类
 */
public abstract class BasePager {
	public Activity mActivity;
	public View mRootView;

	public BasePager(Activity activity) {
		this.mActivity = activity;
		mRootView = getView();
	}

	/**
	 * 初始化布局, 供子类实现
	 */
	protected abstract View getView();

	/**
	 * 初始化数据, 供子类重写
	 */
	public void initData() {

	}
}
