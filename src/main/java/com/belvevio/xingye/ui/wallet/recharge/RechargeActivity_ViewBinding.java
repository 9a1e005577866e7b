/*
 * Connects RechargeActivity's annotated fields and its onViewClicked handler to views found under
 * the given source view, and undoes that in unbind. The constructor looks up each required view,
 * passing Utils a description of the field or method that needs it. It then installs debouncing
 * click listeners on ivBox, tvAgreement and btnRecharge, and all three forward the clicked view to
 * onViewClicked. The view fields keep those three views so unbind can detach their listeners.
 */
package com.belvevio.xingye.ui.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Holds ivBox so unbind can remove the listener set on it.
   */
  private View view2131296618;

  private View view2131297130;

  /**
   * Holds btnRecharge, which has no activity field, so this is the only reference kept for
   * removing its listener.
   */
  private View view2131296336;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
    target.rvRecharge = Utils.findRequiredViewAsType(source, R.id.rvRecharge, "field 'rvRecharge'", RecyclerView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBox, "field 'ivBox' and method 'onViewClicked'");
    target.ivBox = Utils.castView(view, R.id.ivBox, "field 'ivBox'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnRecharge gets only a click listener and no field assignment.
    view = Utils.findRequiredView(source, R.id.btnRecharge, "method 'onViewClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCash = null;
    target.rvRecharge = null;
    target.tvRecharge = null;
    target.ivBox = null;
    target.tvAgreement = null;

    // Removing the listeners drops their references to target before the view fields are cleared.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;

    this.target = null;
  }
}
