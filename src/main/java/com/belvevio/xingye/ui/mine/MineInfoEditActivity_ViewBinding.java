/*
 * Binds MineInfoEditActivity's text box and OK button and forwards button taps to its no-argument
 * onClick. unbind clears both fields, removes the listener and drops the target, and it throws if
 * called a second time.
 */
package com.belvevio.xingye.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MineInfoEditActivity_ViewBinding<T extends MineInfoEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the button after target.btnOk has been nulled.
   */
  private View view2131296332;

  @UiThread
  public MineInfoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etChange = Utils.findRequiredViewAsType(source, R.id.etChange, "field 'etChange'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etChange = null;
    target.btnOk = null;

    view2131296332.setOnClickListener(null);
    view2131296332 = null;

    this.target = null;
  }
}
