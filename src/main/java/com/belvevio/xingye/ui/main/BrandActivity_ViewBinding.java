package com.belvevio.xingye.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

/**
 * Links BrandActivity's ivBg image field to its layout and clears it again in unbind, so the
 * activity no longer holds the view.
 */
public class BrandActivity_ViewBinding<T extends BrandActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: binding fails if ivBg is missing or is not an ImageView.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBg = null;

    this.target = null;
  }
}
