/*
 * Connects CompleteInformationActivity to its layout: each bound field receives the view with the
 * matching id. The avatar, male, female, complete and back views all send their clicks to the
 * activity's single onClick method. Those five clickable views are also kept here so that unbind
 * can remove their listeners; unbind clears every reference and may run only once.
 */
package com.belvevio.xingye.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class CompleteInformationActivity_ViewBinding<T extends CompleteInformationActivity> implements Unbinder {
  /**
   * Set from construction until unbind, which uses it to tell whether the bindings are still
   * active.
   */
  protected T target;

  private View ivAvatarView;
  private View tvMaleView;
  private View tvFemaleView;
  private View btnCompleteView;
  private View ivBackView;

  @UiThread
  public CompleteInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. The activity's
    // switch on the view id then decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etNick = Utils.findRequiredViewAsType(source, R.id.etNick, "field 'etNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvMale, "field 'tvMale' and method 'onClick'");
    target.tvMale = Utils.castView(view, R.id.tvMale, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFemale, "field 'tvFemale' and method 'onClick'");
    target.tvFemale = Utils.castView(view, R.id.tvFemale, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etReferee = Utils.findRequiredViewAsType(source, R.id.etReferee, "field 'etReferee'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    // The back view has no field in the activity, so it is looked up only to attach the listener
    // and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.etNick = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.etPassword = null;
    target.btnComplete = null;
    target.etReferee = null;
    target.etTitle = null;

    // Each listener is removed before the view reference is dropped, so the views no longer call
    // into the activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
