/*
 * Binds MineFragment's view fields to views looked up by id in a source view, and gives flUser and
 * flAppSign debounced click listeners that call onViewClicked. unbind undoes this: it nulls the
 * fields, removes both listeners and drops the target, so one binding serves one view hierarchy.
 */
package com.belvevio.xingye.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  private View flUserView;

  private View flAppSignView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.ivBigV, "field 'ivBigV'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.rvMenus = Utils.findRequiredViewAsType(source, R.id.rvMenus, "field 'rvMenus'", RecyclerView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'rvTop'", RecyclerView.class);
    target.ivAppSign = Utils.findRequiredViewAsType(source, R.id.ivAppSign, "field 'ivAppSign'", ImageView.class);
    target.tvAppSign = Utils.findRequiredViewAsType(source, R.id.tvAppSign, "field 'tvAppSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flUser, "method 'onViewClicked'");
    flUserView = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAppSign, "method 'onViewClicked'");
    flAppSignView = view;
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
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvNick = null;
    target.tvLevel = null;
    target.ivBigV = null;
    target.tvSign = null;
    target.rvMenus = null;
    target.rvTop = null;
    target.ivAppSign = null;
    target.tvAppSign = null;

    // The listeners are removed so that the views stop holding the fragment through them.
    flUserView.setOnClickListener(null);
    flUserView = null;
    flAppSignView.setOnClickListener(null);
    flAppSignView = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
