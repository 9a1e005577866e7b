/*
 * Assigns MineCollectionActivity's two bound views from the inflated view tree and clears them on
 * unbind. Because the target is nulled on the first unbind, a second call throws.
 */
package com.belvevio.xingye.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MineCollectionActivity_ViewBinding<T extends MineCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field given in the
    // description string.
    target.tlBase = Utils.findRequiredViewAsType(source, R.id.tlBase, "field 'tlBase'", TabLayout.class);
    target.vpBase = Utils.findRequiredViewAsType(source, R.id.vpBase, "field 'vpBase'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBase = null;
    target.vpBase = null;
  }
}
