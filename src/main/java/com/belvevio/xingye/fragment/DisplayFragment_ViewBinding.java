/*
 * Assigns the banner and view pager found under the root view to DisplayFragment's fields,
 * throwing if either id is missing, and nulls them on unbind.
 */
package com.belvevio.xingye.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belvevio.xingye.R;

public class DisplayFragment_ViewBinding<T extends DisplayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DisplayFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cbMain = Utils.findRequiredViewAsType(source, R.id.cbMain, "field 'cbMain'", ConvenientBanner.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbMain = null;
    target.vpMain = null;

    this.target = null;
  }
}
