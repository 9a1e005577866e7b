/*
 * Links CommentAdapterItem's annotated fields and click handler to its row layout. The constructor
 * finds each view by id, stores it on the target, and routes clicks on ivDelete, tvThumb and
 * llBase to onViewClicked through debouncing listeners. unbind reverses all of this.
 */
package com.belvevio.xingye.ui.comment.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class CommentAdapterItem_ViewBinding<T extends CommentAdapterItem> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners; llBase has no target field, so
   * this is its only reference.
   */
  private View llBaseView;

  private View ivDeleteView;

  private View tvThumbView;

  @UiThread
  public CommentAdapterItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout, naming the field in its
    // message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tvReplay, "field 'tvReplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThumb, "field 'tvThumb' and method 'onViewClicked'");
    target.tvThumb = Utils.castView(view, R.id.tvThumb, "field 'tvThumb'", TextView.class);
    tvThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBase, "method 'onViewClicked'");
    llBaseView = view;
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
    // A second unbind throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvReplay = null;
    target.ivDelete = null;
    target.tvThumb = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call back into the item.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvThumbView.setOnClickListener(null);
    tvThumbView = null;
    llBaseView.setOnClickListener(null);
    llBaseView = null;

    this.target = null;
  }
}
