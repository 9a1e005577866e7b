/*
 * ButterKnife binding that finds the TabLayout and ViewPager in the fragment's root view and
 * assigns them to FindFragment's fields. unbind clears both fields and the stored target. The tab
 * field tlFind is bound from the id tlWePlus, the same id WePlusFragment uses.
 */
package com.belvevio.xingye.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tlFind = Utils.findRequiredViewAsType(source, R.id.tlWePlus, "field 'tlFind'", TabLayout.class);
    target.vpFind = Utils.findRequiredViewAsType(source, R.id.vpFind, "field 'vpFind'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlFind = null;
    target.vpFind = null;

    this.target = null;
  }
}
