/*
 * Binds the activity's search box, list, swipe layout and blank-text fields to views found by id,
 * and clears them again on unbind. The constructor looks each view up in the given source view and
 * assigns it to the target's field. unbind sets all four fields to null and forgets the target, so
 * calling it a second time throws instead of clearing again.
 */
package com.belvevio.xingye.ui.microClass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class VideoSearchActivity_ViewBinding<T extends VideoSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup raises an error naming the field when its view is missing or has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.srlNews = Utils.findRequiredViewAsType(source, R.id.srlNews, "field 'srlNews'", SwipeRefreshLayout.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tvBlank, "field 'tvBlank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the target was already forgotten.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.rvMain = null;
    target.srlNews = null;
    target.tvBlank = null;

    // Forgetting the target is what makes a later unbind call throw.
    this.target = null;
  }
}
