/*
 * Binds the rvFriend RecyclerView found under the source view into the target activity's rvFriend
 * field. unbind sets that field and the stored target back to null.
 */
package com.belvevio.xingye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class FriendActivity_ViewBinding<T extends FriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rvFriend, "field 'rvFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFriend = null;

    this.target = null;
  }
}
