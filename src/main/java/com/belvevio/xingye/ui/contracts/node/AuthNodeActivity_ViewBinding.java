package com.belvevio.xingye.ui.contracts.node;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

/**
 * Links AuthNodeActivity's rvAuthNode field to the list in its inflated layout. unbind clears the
 * field so the activity stops holding the view.
 */
public class AuthNodeActivity_ViewBinding<T extends AuthNodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthNodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: binding fails if the layout has no rvAuthNode or it is not a
    // RecyclerView.
    target.rvAuthNode = Utils.findRequiredViewAsType(source, R.id.rvAuthNode, "field 'rvAuthNode'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAuthNode = null;

    this.target = null;
  }
}
