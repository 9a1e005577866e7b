/*
 * Fills and clears the two view fields declared on LabelAdapter itself. It looks each view up by
 * id in a source view, assigns it to the target, and unbind nulls both fields.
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

public class LabelAdapter_ViewBinding<T extends LabelAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public LabelAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the source view lacks either id or holds a view of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.flLabel, "field 'flLabel'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.flLabel = null;

    this.target = null;
  }
}
