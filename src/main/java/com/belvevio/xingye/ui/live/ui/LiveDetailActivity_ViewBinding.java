/*
 * Connects a LiveDetailActivity to its layout: each required view is looked up by id and assigned
 * to the activity's package-private fields, and ivBack gets a click listener that calls
 * onViewClicked. unbind clears those fields and the listener, and throws if the bindings were
 * already cleared.
 */
package com.belvevio.xingye.ui.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belvevio.xingye.R;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
	protected T target;

	private View ivBackView;

	@UiThread
	public LiveDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.cbTop = Utils.findRequiredViewAsType(source, R.id.cbTop, "field 'cbTop'", ConvenientBanner.class);
		// ivBack is both a field and a click target, so the view is found once and then cast,
		// rather than looked up twice.
		view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.vpLive = Utils.findRequiredViewAsType(source, R.id.vpLive, "field 'vpLive'", ViewPager.class);
		target.tlBase = Utils.findRequiredViewAsType(source, R.id.tlBase, "field 'tlBase'", TabLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.cbTop = null;
		target.ivBack = null;
		target.vpLive = null;
		target.tlBase = null;

		// The listener is removed before the reference is dropped, so the view no longer calls
		// back into a released activity.
		ivBackView.setOnClickListener(null);
		ivBackView = null;

		this.target = null;
	}
}
