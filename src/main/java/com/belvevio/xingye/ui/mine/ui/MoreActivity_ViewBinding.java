/*
 * Wires MoreActivity's settings views to its onClick method. For each of the five ids it finds the
 * required view, keeps a reference in a field, and sets a debouncing listener that passes the
 * tapped view on to target.onClick. unbind removes each listener and drops the references and the
 * target; a second call throws IllegalStateException.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields are held only so unbind can detach the listeners; the activity has no fields
   * for these views.
   */
  private View tvPasswordView;

  private View tvFeedbackView;

  private View tvAgreementView;

  private View tvAboutView;

  private View btnLogoutView;

  @UiThread
  public MoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvPassword, "method 'onClick'");
    tvPasswordView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run its
    // reset after the previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
    btnLogoutView = view;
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
    // This checks this.target directly because this binding never writes into the activity's
    // fields; it only holds listeners and its own view references.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    this.target = null;
  }
}
