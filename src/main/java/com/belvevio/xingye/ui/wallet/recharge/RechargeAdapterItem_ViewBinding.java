/*
 * Binds RechargeAdapterItem's tvCash, tvRMB and flRecharge to views inside the given item view,
 * and forwards debounced taps on flRecharge to the item's no-argument onViewClicked. unbind clears
 * the fields and removes that listener. A null target marks a finished unbind, and calling unbind
 * again throws.
 */
package com.belvevio.xingye.ui.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class RechargeAdapterItem_ViewBinding<T extends RechargeAdapterItem> implements Unbinder {
  protected T target;

  /**
   * Holds flRecharge only so unbind can detach its click listener.
   */
  private View view2131296534;

  @UiThread
  public RechargeAdapterItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
    target.tvRMB = Utils.findRequiredViewAsType(source, R.id.tvRMB, "field 'tvRMB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flRecharge, "field 'flRecharge' and method 'onViewClicked'");
    target.flRecharge = Utils.castView(view, R.id.flRecharge, "field 'flRecharge'", FrameLayout.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the item's handler takes no argument and reports its
        // own curItem.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeat unbind from dereferencing the already cleared view2131296534.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCash = null;
    target.tvRMB = null;
    target.flRecharge = null;

    view2131296534.setOnClickListener(null);
    view2131296534 = null;

    this.target = null;
  }
}
