/*
 * Connects a FriendAdapter.ViewHolder to the views of one inflated row and later releases them.
 * The constructor finds each required child of source by its id, checks its class and writes it
 * into the holder's field, failing at once if any view is absent or of another type. unbind() sets
 * the same fields back to null and drops the holder, so a second unbind() throws.
 */
package com.belvevio.xingye.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class FriendAdapter$ViewHolder_ViewBinding<T extends FriendAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null after unbind(), which is how a repeated
   * unbind() is detected.
   */
  protected T target;

  @UiThread
  public FriendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.ivBigV, "field 'ivBigV'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rlPerson, "field 'rlPerson'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.ivBigV = null;
    target.tvTitle = null;
    target.ivSex = null;
    target.llTag = null;
    target.tvTag = null;
    target.tvMessage = null;
    target.rlPerson = null;

    // Cleared last, after the holder's fields, so the guard above fires on any later call.
    this.target = null;
  }
}
