/*
 * Fills AddGroupActivity's five annotated view fields from a source view and clears them on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * has another type, so the layout must contain all five. unbind may run only once: target is set
 * to null at the end, so a second call throws IllegalStateException.
 */
package com.belvevio.xingye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class AddGroupActivity_ViewBinding<T extends AddGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tvAdmin, "field 'tvAdmin'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvTeam = null;
    target.tvAdmin = null;
    target.tvDate = null;
    target.btnAdd = null;

    this.target = null;
  }
}
