/*
 * Binds MineClassFragment's RecyclerView and SwipeRefreshLayout by id from the given root view and
 * clears them on unbind. A missing id or a view of another type makes findRequiredViewAsType
 * throw.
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

public class MineClassFragment_ViewBinding<T extends MineClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srlBase, "field 'srlBase'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBase = null;
    target.srlBase = null;

    this.target = null;
  }
}
