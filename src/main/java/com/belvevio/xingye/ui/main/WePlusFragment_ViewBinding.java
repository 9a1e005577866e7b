/*
 * ButterKnife binding that finds the ViewPager and TabLayout in WePlusFragment's root view and
 * assigns them to its fields. unbind clears both fields and drops the target reference, so the
 * views are no longer held through this binding.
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

public class WePlusFragment_ViewBinding<T extends WePlusFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WePlusFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.vpWePlus = Utils.findRequiredViewAsType(source, R.id.vpWePlus, "field 'vpWePlus'", ViewPager.class);
    target.tlWePlus = Utils.findRequiredViewAsType(source, R.id.tlWePlus, "field 'tlWePlus'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpWePlus = null;
    target.tlWePlus = null;

    this.target = null;
  }
}
