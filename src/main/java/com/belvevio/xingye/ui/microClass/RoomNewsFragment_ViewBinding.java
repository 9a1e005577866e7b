/*
 * Binds the fragment's list and swipe-layout fields to views looked up by id, and clears them
 * again on unbind. The constructor fills the fields. unbind sets them to null and forgets the
 * target, so a second call throws.
 */
package com.belvevio.xingye.ui.microClass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class RoomNewsFragment_ViewBinding<T extends RoomNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RoomNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or of another type.
    target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srlBase, "field 'srlBase'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once the target has been forgotten.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBase = null;
    target.srlBase = null;

    this.target = null;
  }
}
