/*
 * Connects a LiveAdapterItem to its inflated row: the constructor looks up each view by id in
 * source and stores it in the item's fields, and it attaches a click listener on rlLive that calls
 * onViewClicked. unbind reverses this and may be called only once, since a second call finds
 * target null and throws.
 */
package com.belvevio.xingye.ui.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class LiveAdapterItem_ViewBinding<T extends LiveAdapterItem> implements Unbinder {
	protected T target;

	private View rlLive;

	@UiThread
	public LiveAdapterItem_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails at bind time if the layout lacks the id or if the view has
		// another type.
		target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.ivSpeaker = Utils.findRequiredViewAsType(source, R.id.ivSpeaker, "field 'ivSpeaker'", ImageView.class);
		target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tvSpeaker, "field 'tvSpeaker'", TextView.class);
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rlLive, "method 'onViewClicked'");
		// Kept only so unbind can remove the listener later.
		rlLive = view;
		// The debouncing listener ignores rapid repeat taps, so a double tap does not launch the
		// detail screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivPic = null;
		target.tvName = null;
		target.ivSpeaker = null;
		target.tvSpeaker = null;
		target.tvStatus = null;

		rlLive.setOnClickListener(null);
		rlLive = null;

		this.target = null;
	}
}
