/*
 * Binds CommentBar's icon and wires four clickable views to its onViewClicked through debouncing
 * listeners. Each clicked view is kept so unbind can detach its listener. Unbind nulls the
 * target's field and listeners, and throws if called again.
 */
package com.belvevio.xingye.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class CommentBar_ViewBinding<T extends CommentBar> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so unbind can remove their listeners.
   */
  private View flBackView;
  private View tvWriteView;
  private View flCollectionView;
  private View flShareView;

  @UiThread
  public CommentBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView.
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flBack, "method 'onViewClicked'");
    flBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one double tap does not run the
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views route here; CommentBar chooses the action by the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWrite, "method 'onViewClicked'");
    tvWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCollection, "method 'onViewClicked'");
    flCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flShare, "method 'onViewClicked'");
    flShareView = view;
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
    // Nulling first makes any later unbind call throw.
    this.target = null;

    target.ivCollection = null;

    // Removing the listeners drops the anonymous classes' references to target.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvWriteView.setOnClickListener(null);
    tvWriteView = null;
    flCollectionView.setOnClickListener(null);
    flCollectionView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
  }
}
