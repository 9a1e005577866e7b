/*
 * Binds the rvMain RecyclerView found under the source view into the target activity's rvMain
 * field. unbind sets that field and the stored target back to null.
 */
package com.belvevio.xingye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class UserTagActivity_ViewBinding<T extends UserTagActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMain = null;

    this.target = null;
  }
}
