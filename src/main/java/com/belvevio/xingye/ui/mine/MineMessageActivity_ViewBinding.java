/*
 * Binds the activity's conversation list field to its view under the given layout root, and clears
 * it again on unbind so the activity stops holding that view.
 */
package com.belvevio.xingye.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseConversationList;
import com.belvevio.xingye.R;

public class MineMessageActivity_ViewBinding<T extends MineMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.eclMessage = Utils.findRequiredViewAsType(source, R.id.eclMessage, "field 'eclMessage'", EaseConversationList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eclMessage = null;

    this.target = null;
  }
}
