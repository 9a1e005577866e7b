/*
 * ButterKnife binding that assigns the banner view in the activity layout to GuideActivity.cbPic
 * and clears it again on unbind.
 */
package com.belvevio.xingye.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belvevio.xingye.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cbPic = Utils.findRequiredViewAsType(source, R.id.cbPic, "field 'cbPic'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbPic = null;

    this.target = null;
  }
}
