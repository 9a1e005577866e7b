/*
 * Binds ClassDetailFragment's annotated fields to views found under the given root view and sends
 * clicks on the follow button, collect icon and pay icon to the fragment's onClick.
 * Utils.findRequiredView throws when an id is missing from the layout, so the layout must contain
 * all thirteen views. unbind reverses this: it nulls the fields and detaches the three listeners,
 * and may be called only once.
 */
package com.belvevio.xingye.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ClassDetailFragment_ViewBinding<T extends ClassDetailFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View view2131296326;

  private View view2131296621;

  private View view2131296633;

  @UiThread
  public ClassDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvLaud = Utils.findRequiredViewAsType(source, R.id.tvLaud, "field 'tvLaud'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.ivAuthor, "field 'ivAuthor'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    // Looked up and cast in two steps because the same view also receives a click listener below.
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", Button.class);
    view2131296326 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAuthor = Utils.findRequiredViewAsType(source, R.id.rlAuthor, "field 'rlAuthor'", RelativeLayout.class);
    target.tvAuthorInfo = Utils.findRequiredViewAsType(source, R.id.tvAuthorInfo, "field 'tvAuthorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPay, "field 'ivPay' and method 'onClick'");
    target.ivPay = Utils.castView(view, R.id.ivPay, "field 'ivPay'", ImageView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInfo = null;
    target.tvDate = null;
    target.tvLaud = null;
    target.tvDetail = null;
    target.ivAuthor = null;
    target.tvAuthor = null;
    target.btnFollow = null;
    target.rlAuthor = null;
    target.tvAuthorInfo = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.ivPay = null;
    target.llPay = null;

    // Listeners are removed from the stored views, because the fragment's own fields were nulled
    // above.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;

    // Nulling target marks the binding as spent for the check at the top.
    this.target = null;
  }
}
