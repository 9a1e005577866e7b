/*
 * Butter Knife binding for CommentBar. The constructor looks up each view in source by id, stores
 * it in the target's fields, and sends clicks on the four clickable views to onViewClicked. unbind
 * reverses all of this. The clickable views are also kept in fields of this class, so their
 * listeners can still be removed after the target's fields have been nulled.
 */
package com.belvevio.xingye.ui.we.ui.detail.comment;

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

public class CommentBar_ViewBinding<T extends CommentBar> implements Unbinder {
  /**
   * Becomes null after unbind; that is the marker the second-call check tests.
   */
  protected T target;

  private View tvEditClickView;

  private View tvCancelClickView;

  private View tvSendClickView;

  private View vCancelClickView;

  @UiThread
  public CommentBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is missing from the
    // layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditClickView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.llNormal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSend = Utils.findRequiredViewAsType(source, R.id.etSend, "field 'etSend'", EditText.class);
    target.flEdit = Utils.findRequiredViewAsType(source, R.id.flEdit, "field 'flEdit'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.vCancel, "field 'vCancel' and method 'onViewClicked'");
    // vCancel is declared as a plain View, so no cast is needed.
    target.vCancel = view;
    vCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing on the already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEdit = null;
    target.llNormal = null;
    target.tvCancel = null;
    target.tvSend = null;
    target.etSend = null;
    target.flEdit = null;
    target.vCancel = null;

    // Listeners are detached through the saved references, because the target's fields were nulled
    // just above.
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
    vCancelClickView.setOnClickListener(null);
    vCancelClickView = null;

    this.target = null;
  }
}
