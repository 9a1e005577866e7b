/*
 * Fills PointActivity's tvPoint and rvBase fields from the views with the same ids in the given
 * tree, and clears both on unbind. A missing or mistyped view throws during construction, and a
 * second unbind throws IllegalStateException.
 */
package com.belvevio.xingye.ui.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class PointActivity_ViewBinding<T extends PointActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PointActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPoint = null;
    target.rvBase = null;

    // Dropping target last makes any later unbind fail the null check above.
    this.target = null;
  }
}
