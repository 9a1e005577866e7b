/*
 * Connects AllCommentActivity's three view fields to the views with ids rvBase, rbReply and flBase
 * inside the given source view. unbind clears those fields again and drops the binding's own
 * target reference last, so the activity is no longer held.
 */
package com.belvevio.xingye.ui.comment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.comment.ReplyBar;

public class AllCommentActivity_ViewBinding<T extends AllCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view with that id is absent or is not of the given class, so the
    // layout must supply all three views.
    target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
    target.rbReply = Utils.findRequiredViewAsType(source, R.id.rbReply, "field 'rbReply'", ReplyBar.class);
    target.flBase = Utils.findRequiredViewAsType(source, R.id.flBase, "field 'flBase'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBase = null;
    target.rbReply = null;
    target.flBase = null;

    this.target = null;
  }
}
