/*
 * Links PersonCommentFragment's tvComment field to the text view in its layout. unbind nulls it,
 * which fragments need so the old view is not held after it is destroyed.
 */
package com.belvevio.xingye.ui.contracts.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class PersonCommentFragment_ViewBinding<T extends PersonCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks a TextView with this id.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvComment = null;

    this.target = null;
  }
}
