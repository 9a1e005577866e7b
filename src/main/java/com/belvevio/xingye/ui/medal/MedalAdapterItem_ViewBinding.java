package com.belvevio.xingye.ui.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

/**
 * Fills MedalAdapterItem's image and two text fields from an inflated item_medal cell. unbind
 * clears all three, so the item no longer references the views.
 */
public class MedalAdapterItem_ViewBinding<T extends MedalAdapterItem> implements Unbinder {
  protected T target;

  @UiThread
  public MedalAdapterItem_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or the wrong view type stops binding at once
    // instead of failing later in handleData.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at the end, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvMark = null;

    this.target = null;
  }
}
