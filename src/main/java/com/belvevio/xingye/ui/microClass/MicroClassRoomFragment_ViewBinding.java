/*
 * Binds MicroClassRoomFragment's five views by id and attaches click listeners to ivMenu and
 * tvSearch, then removes them and clears the fields on unbind. The views are looked up in the
 * given root, and a missing id or wrong view type makes construction throw.
 */
package com.belvevio.xingye.ui.microClass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MicroClassRoomFragment_ViewBinding<T extends MicroClassRoomFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has been cleared.
   */
  private View ivMenuView;

  private View tvSearchView;

  @UiThread
  public MicroClassRoomFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tlMenu, "field 'tlMenu'", TabLayout.class);
    target.vpClass = Utils.findRequiredViewAsType(source, R.id.vpClass, "field 'vpClass'", ViewPager.class);
    target.ivPop = Utils.findRequiredView(source, R.id.ivPop, "field 'ivPop'");
    // Looked up once and used both for the ivMenu field and for its click listener.
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu', method 'onViewClicked', and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap does not toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument method first, then the View method that does the popup handling.
        target.onViewClicked();
        target.onViewClicked(Utils.<View>castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    target.vPop = Utils.findRequiredView(source, R.id.vPop, "field 'vPop'");
    // tvSearch has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(Utils.<View>castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlMenu = null;
    target.vpClass = null;
    target.ivPop = null;
    target.ivMenu = null;
    target.vPop = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are already
    // cleared.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
