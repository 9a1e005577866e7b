/*
 * Fills and clears the two view fields of a LabelAdapter.ViewHolder: the constructor looks up each
 * view by id in the row view and casts it, and unbind nulls the fields and drops the target.
 */
package com.belvevio.xingye.ui.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class LabelAdapter$ViewHolder_ViewBinding<T extends LabelAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LabelAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has a
    // different type, so item_label must contain both views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.flLabel, "field 'flLabel'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.flLabel = null;

    this.target = null;
  }
}
