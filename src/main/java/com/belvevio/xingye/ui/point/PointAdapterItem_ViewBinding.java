/*
 * Assigns PointAdapterItem's three text views, tvNote, tvTime and tvPoint, from views with
 * matching ids under the given source view, and unbind sets all three and the target back to null.
 * Each lookup throws if its view is missing or is not a TextView, and calling unbind twice throws
 * IllegalStateException.
 */
package com.belvevio.xingye.ui.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class PointAdapterItem_ViewBinding<T extends PointAdapterItem> implements Unbinder {
  protected T target;

  @UiThread
  public PointAdapterItem_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNote = null;
    target.tvTime = null;
    target.tvPoint = null;

    this.target = null;
  }
}
