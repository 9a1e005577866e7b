package com.belvevio.xingye.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

/**
 * Links MessageAdapterItem's three text fields to the views of an item_message row. unbind clears
 * them, so a released row item holds no views.
 */
public class MessageAdapterItem_ViewBinding<T extends MessageAdapterItem> implements Unbinder {
  protected T target;

  @UiThread
  public MessageAdapterItem_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: binding stops at once if any of the three ids is missing or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    this.target = null;
  }
}
