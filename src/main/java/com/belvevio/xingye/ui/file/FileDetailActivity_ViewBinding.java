/*
 * Binds the four file detail views into the activity's fields and sends clicks on the button to
 * onViewClicked through a debouncing listener. The button view is kept separately so that unbind
 * can remove that listener after the fields are cleared, and unbind may run only once.
 */
package com.belvevio.xingye.ui.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class FileDetailActivity_ViewBinding<T extends FileDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept for unbind, because the target's btnFile field is nulled before the listener is removed.
   */
  private View btnFileView;

  @UiThread
  public FileDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    View view;
    // Looked up once, then both cast into the field and given the listener, so the error text
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.btnFile, "field 'btnFile' and method 'onViewClicked'");
    target.btnFile = Utils.castView(view, R.id.btnFile, "field 'btnFile'", Button.class);
    btnFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvFile = null;
    target.btnFile = null;
    target.pbProgress = null;

    // Removing the listener drops the view's reference to the target held by the anonymous
    // listener.
    btnFileView.setOnClickListener(null);
    btnFileView = null;

    this.target = null;
  }
}
