/*
 * Binds CircleFileAdapterItem's icon and name views, and sends clicks on llFile to onViewClicked
 * through a DebouncingOnClickListener, which drops rapid repeat taps. unbind nulls the fields,
 * detaches the listener and clears target; a second call throws IllegalStateException.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class CircleFileAdapterItem_ViewBinding<T extends CircleFileAdapterItem> implements Unbinder {
  protected T target;

  /**
   * llFile has no field on the target, so the view is kept here; otherwise unbind could not remove
   * its listener, and the anonymous listener would keep a reference to target.
   */
  private View llFileView;

  @UiThread
  public CircleFileAdapterItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llFile, "method 'onViewClicked'");
    llFileView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvFile = null;

    // Removing the listener breaks the link from the view back to target through the anonymous
    // class.
    llFileView.setOnClickListener(null);
    llFileView = null;

    this.target = null;
  }
}
