/*
 * Wires the views of a share list item into the fields of a ShareListAdapterItem and sends clicks
 * on the content text to its onViewClicked method. The constructor finds each required view by id
 * in the source view and assigns it to the target. unbind later nulls those fields and removes the
 * click listener, and it may run only once per binding.
 */
package com.belvevio.xingye.ui.share.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ShareListAdapterItem_ViewBinding<T extends ShareListAdapterItem> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target field so unbind can remove the listener from the same view that
   * received it.
   */
  private View tvContentView;

  @UiThread
  public ShareListAdapterItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    tvContentView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second unbind call fails here instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivPic = null;
    target.tvContent = null;
    target.tvDownload = null;
    target.ivType = null;
    target.tvAuthor = null;

    tvContentView.setOnClickListener(null);
    tvContentView = null;

    this.target = null;
  }
}
