/*
 * Connects MineFollowActivity's rvFollow field to the RecyclerView with id rvFollow in a given
 * view tree, and clears that field again on unbind; calling unbind twice throws
 * IllegalStateException.
 */
package com.belvevio.xingye.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MineFollowActivity_ViewBinding<T extends MineFollowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineFollowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView, so the
    // layout must contain one.
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rvFollow, "field 'rvFollow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFollow = null;

    this.target = null;
  }
}
