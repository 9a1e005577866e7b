/*
 * Connects BookDetailsActivity's annotated fields to views found under a source view, and sends
 * clicks on tvMore, tvCheck, tvAll, zivNote and flRead to the activity's onViewClicked. It keeps
 * each clickable view in a field so that unbind can later detach its listener. unbind clears all
 * field references and all listeners and may run only once per instance.
 */
package com.belvevio.xingye.ui.microClass.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.widget.ZoomImageView;

public class BookDetailsActivity_ViewBinding<T extends BookDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the clickable views so that unbind can remove their listeners; each is
   * set in the constructor and nulled in unbind.
   */
  private View view2131297192;

  private View view2131297145;

  private View view2131297131;

  private View view2131297394;

  private View view2131296533;

  /**
   * Looks each view up by id under source. The required-lookup helpers throw if a view is missing
   * or has the wrong type, so the layout must contain every bound id.
   */
  @UiThread
  public BookDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.ivBook, "field 'ivBook'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvPress = Utils.findRequiredViewAsType(source, R.id.tvPress, "field 'tvPress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBookDesc = Utils.findRequiredViewAsType(source, R.id.tvBookDesc, "field 'tvBookDesc'", TextView.class);
    // For a view that is both a field and a click target, it is found once, cast to the field
    // type, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    view2131297192 = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tvAuthorDesc, "field 'tvAuthorDesc'", TextView.class);
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    target.flBar = Utils.findRequiredViewAsType(source, R.id.flBar, "field 'flBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.zivNote, "field 'zivNote' and method 'onViewClicked'");
    target.zivNote = Utils.castView(view, R.id.zivNote, "field 'zivNote'", ZoomImageView.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReading = Utils.findRequiredViewAsType(source, R.id.ivReading, "field 'ivReading'", ImageView.class);
    target.tvReading = Utils.findRequiredViewAsType(source, R.id.tvReading, "field 'tvReading'", TextView.class);
    // flRead has no field in the activity; it is looked up only to attach the click handler, and
    // this binding class is its only holder.
    view = Utils.findRequiredView(source, R.id.flRead, "method 'onViewClicked'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings: it nulls every view field on the target and then detaches and drops the
   * five stored clickable views.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBook = null;
    target.tvBookName = null;
    target.tvPress = null;
    target.tvTime = null;
    target.tvBookDesc = null;
    target.tvMore = null;
    target.tvAuthor = null;
    target.tvAuthorDesc = null;
    target.tvCatalog = null;
    target.tvCheck = null;
    target.rvComment = null;
    target.tvAll = null;
    target.llComment = null;
    target.flBar = null;
    target.zivNote = null;
    target.ivReading = null;
    target.tvReading = null;

    // Removing each listener stops the views from holding listeners that reference the activity.
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;

    // Clearing target is what makes a repeated unbind call fail the check above.
    this.target = null;
  }
}
