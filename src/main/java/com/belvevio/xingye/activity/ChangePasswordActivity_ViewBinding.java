/*
 * Fills ChangePasswordActivity's three password fields from the source view and nulls them on
 * unbind. A lookup throws if its id is missing or the view is not an EditText. A second unbind
 * throws IllegalStateException because target is cleared at the end of the first.
 */
package com.belvevio.xingye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etOld = Utils.findRequiredViewAsType(source, R.id.etOld, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.etNew, "field 'etNew'", EditText.class);
    target.etAffirm = Utils.findRequiredViewAsType(source, R.id.etAffirm, "field 'etAffirm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOld = null;
    target.etNew = null;
    target.etAffirm = null;

    this.target = null;
  }
}
