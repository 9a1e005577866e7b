/*
 * Binds LevelActivity's rvLevel field to the RecyclerView with id rvLevel in the given view tree
 * and nulls it on unbind, which may run only once.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class LevelActivity_ViewBinding<T extends LevelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LevelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the view is absent or is of another type.
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rvLevel, "field 'rvLevel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLevel = null;

    this.target = null;
  }
}
