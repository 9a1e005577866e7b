/*
 * Assigns ReplyBar's eight view fields and attaches debounced click listeners to five of them,
 * each calling onViewClicked. Views that are both a field and a click target are looked up once
 * and then cast. Unbind nulls the fields and detaches the listeners, and throws if called a second
 * time.
 */
package com.belvevio.xingye.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ReplyBar_ViewBinding<T extends ReplyBar> implements Unbinder {
  protected T target;

  private View flBackView;
  private View tvEditView;
  private View tvCancelView;
  private View tvSendView;
  private View vCancelView;

  @UiThread
  public ReplyBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view's error message
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'onViewClicked'");
    // Throws if the found view is not a FrameLayout.
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // Debouncing keeps a quick double tap from running the back or send action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llNormal is only shown or hidden by ReplyBar, so it gets no listener.
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.llNormal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etSend and flEdit take no clicks here; typing in etSend is handled by ReplyBar's own text
    // watcher.
    target.etSend = Utils.findRequiredViewAsType(source, R.id.etSend, "field 'etSend'", EditText.class);
    target.flEdit = Utils.findRequiredViewAsType(source, R.id.flEdit, "field 'flEdit'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.vCancel, "field 'vCancel' and method 'onViewClicked'");
    // vCancel is declared as a plain View, so no cast is needed.
    target.vCancel = view;
    vCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeat unbind throw.
    this.target = null;

    target.flBack = null;
    target.tvEdit = null;
    target.llNormal = null;
    target.tvCancel = null;
    target.tvSend = null;
    target.etSend = null;
    target.flEdit = null;
    target.vCancel = null;

    // Detaching the listeners drops their references to target, and clearing the saved views ends
    // this binding's hold on them.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    vCancelView.setOnClickListener(null);
    vCancelView = null;
  }
}
