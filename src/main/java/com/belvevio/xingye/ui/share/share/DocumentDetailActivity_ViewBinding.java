/*
 * Fills DocumentDetailActivity's image field, text fields and btnFile from the views with matching
 * ids. It routes btnFile clicks through a debouncing listener to target.onViewClicked. unbind
 * clears the five fields, detaches the click listener and drops the target; a second call throws
 * IllegalStateException.
 */
package com.belvevio.xingye.ui.share.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class DocumentDetailActivity_ViewBinding<T extends DocumentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnFile so the listener can still be removed after that field is
   * nulled.
   */
  private View btnFileView;

  @UiThread
  public DocumentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    // btnFile is both a field and a click source, so it is looked up once as a plain View, then
    // cast for the field, and the same View is kept in btnFileView for unbind.
    view = Utils.findRequiredView(source, R.id.btnFile, "field 'btnFile' and method 'onViewClicked'");
    target.btnFile = Utils.castView(view, R.id.btnFile, "field 'btnFile'", Button.class);
    btnFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.tvDownload = null;
    target.btnFile = null;

    btnFileView.setOnClickListener(null);
    btnFileView = null;

    this.target = null;
  }
}
