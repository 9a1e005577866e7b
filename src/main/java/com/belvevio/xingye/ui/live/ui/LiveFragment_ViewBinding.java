/*
 * ButterKnife binding for LiveFragment: the constructor finds the required views rvBase and
 * srlBase in source and stores them on the target. unbind sets both fields and the stored target
 * to null.
 */
package com.belvevio.xingye.ui.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srlBase, "field 'srlBase'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBase = null;
    target.srlBase = null;

    this.target = null;
  }
}
