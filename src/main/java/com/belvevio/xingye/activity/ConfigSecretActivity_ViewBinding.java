/*
 * Connects ConfigSecretActivity's five view fields to the views with matching ids, and clears them
 * again. The constructor looks up each id in the source view and checks its type. unbind nulls the
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.belvevio.xingye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ConfigSecretActivity_ViewBinding<T extends ConfigSecretActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConfigSecretActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has a different type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    target.btnGetCaptcha = Utils.findRequiredViewAsType(source, R.id.btnGetCaptcha, "field 'btnGetCaptcha'", Button.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target being null marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.etCaptcha = null;
    target.btnGetCaptcha = null;
    target.etPassword = null;
    target.btnFinish = null;

    this.target = null;
  }
}
