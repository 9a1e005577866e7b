/*
 * Fills the four view fields of a MenuPopWindows from an inflated layout by id and expected type,
 * and clears them again on unbind.
 */
package com.belvevio.xingye.ui.microClass.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MenuPopWindows_ViewBinding<T extends MenuPopWindows> implements Unbinder {
  protected T target;

  @UiThread
  public MenuPopWindows_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and class; the quoted field name labels the error
    // when it is missing.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once, because target is nulled at the end and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNotice = null;
    target.tvEdit = null;
    target.tvFinish = null;
    target.rvMain = null;

    this.target = null;
  }
}
