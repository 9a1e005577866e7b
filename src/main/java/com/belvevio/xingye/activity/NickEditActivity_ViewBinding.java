/*
 * Binds the etChange EditText and the btnOk Button from the source view into the target activity,
 * and sends clicks on the button to target.onClick() through a debouncing listener. unbind()
 * reverses this by nulling both fields, detaching the listener and clearing target, so it can run
 * only once; a second call throws.
 */
package com.belvevio.xingye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class NickEditActivity_ViewBinding<T extends NickEditActivity> implements Unbinder {
  protected T target;

  private View btnOkView;

  @UiThread
  public NickEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etChange = Utils.findRequiredViewAsType(source, R.id.etChange, "field 'etChange'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    // Kept so unbind() can still detach the click listener after target.btnOk has been set to
    // null.
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
