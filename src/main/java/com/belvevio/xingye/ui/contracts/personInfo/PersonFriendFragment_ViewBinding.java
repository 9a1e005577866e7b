/*
 * View binding for PersonFriendFragment: the constructor finds rvMain and tvBlank in the source
 * view and assigns them to the target, throwing if either is missing or of another type. unbind
 * sets both fields and the target reference to null.
 */
package com.belvevio.xingye.ui.contracts.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class PersonFriendFragment_ViewBinding<T extends PersonFriendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonFriendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tvBlank, "field 'tvBlank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMain = null;
    target.tvBlank = null;

    this.target = null;
  }
}
