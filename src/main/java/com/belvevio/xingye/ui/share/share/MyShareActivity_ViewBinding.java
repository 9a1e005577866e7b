/*
 * ButterKnife-style binder. The constructor finds the RecyclerView with id rvBase inside source
 * and stores it in the target activity's rvBase field. unbind sets that field back to null and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.belvevio.xingye.ui.share.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MyShareActivity_ViewBinding<T extends MyShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBase = null;

    this.target = null;
  }
}
