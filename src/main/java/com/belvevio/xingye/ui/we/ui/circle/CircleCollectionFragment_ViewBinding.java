/*
 * Binds CircleCollectionFragment's rvBase and srlBase to views found in source, and clears them on
 * unbind. findRequiredViewAsType fails if either id is missing or has the wrong type, so the
 * fragment's layout must hold both. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class CircleCollectionFragment_ViewBinding<T extends CircleCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CircleCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srlBase, "field 'srlBase'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBase = null;
    target.srlBase = null;

    this.target = null;
  }
}
