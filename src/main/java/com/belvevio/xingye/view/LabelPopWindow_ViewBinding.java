/*
 * Looks up the popup's three views by id in the inflated layout and stores them in its fields.
 * unbind sets those fields and the held target to null. A second unbind throws
 * IllegalStateException.
 */
package com.belvevio.xingye.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class LabelPopWindow_ViewBinding<T extends LabelPopWindow> implements Unbinder {
  protected T target;

  @UiThread
  public LabelPopWindow_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if `source` lacks the id or the view is not the given class, so a
    // mismatched layout fails at bind time.
    target.gvLabel = Utils.findRequiredViewAsType(source, R.id.gvLabel, "field 'gvLabel'", GridView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvLabel = null;
    target.tvReset = null;
    target.tvOk = null;

    this.target = null;
  }
}
