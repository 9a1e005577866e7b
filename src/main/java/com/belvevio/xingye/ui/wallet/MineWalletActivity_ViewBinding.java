/*
 * Binds MineWalletActivity's RecyclerView field and forwards clicks on the title button to its
 * onClick; unbind clears the field, detaches the listener and throws if called twice.
 */
package com.belvevio.xingye.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MineWalletActivity_ViewBinding<T extends MineWalletActivity> implements Unbinder {
  protected T target;

  private View tvTitleButtonView;

  @UiThread
  public MineWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvWallet = Utils.findRequiredViewAsType(source, R.id.rvWallet, "field 'rvWallet'", RecyclerView.class);
    // The title button has no field on the activity, so its view is kept here only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tvTitleButton, "method 'onClick'");
    tvTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvWallet = null;

    tvTitleButtonView.setOnClickListener(null);
    tvTitleButtonView = null;

    // Nulling target last is what makes a repeat unbind throw.
    this.target = null;
  }
}
