/*
 * Binds WithdrawActivity's three input fields, submit button, cash text and minimum label, and
 * forwards clicks on the submit button and the cash text to the activity's onClick. The two
 * clickable views are also kept in private fields so unbind can detach their listeners. unbind
 * nulls every bound field and throws if called a second time.
 */
package com.belvevio.xingye.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the activity's btnSubmit field is cleared
   * separately.
   */
  private View btnSubmitView;

  private View tvCashView;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCash = Utils.findRequiredViewAsType(source, R.id.etCash, "field 'etCash'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCash, "field 'tvCash' and method 'onClick'");
    target.tvCash = Utils.castView(view, R.id.tvCash, "field 'tvCash'", TextView.class);
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvMin gets a field but no listener.
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.etName = null;
    target.etCash = null;
    target.btnSubmit = null;
    target.tvCash = null;
    target.tvMin = null;

    // Listeners are removed through the saved views because the activity's fields were already
    // nulled above.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvCashView.setOnClickListener(null);
    tvCashView = null;

    // Cleared last; a later unbind sees null and throws.
    this.target = null;
  }
}
