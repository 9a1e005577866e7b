/*
 * Binds the four views of a ShareListAdapter.ShareListViewHolder from the row's view: the picture,
 * the content text, the download text and the type image. It sets them back to null on unbind.
 * Each id must exist with the listed type or the constructor throws. Calling unbind a second time
 * throws, because target is null after the first call.
 */
package com.belvevio.xingye.ui.share.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ShareListAdapter$ShareListViewHolder_ViewBinding<T extends ShareListAdapter.ShareListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareListAdapter$ShareListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvContent = null;
    target.tvDownload = null;
    target.ivType = null;

    this.target = null;
  }
}
