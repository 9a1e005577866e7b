/*
 * Connects a MicroAdapterItem to its row view. The constructor fills seven view fields by id and
 * puts a debouncing click listener on the llVideo container that calls onViewClicked. unbind
 * clears those fields, detaches the listener and then drops the target, so it can run only once
 * per binding.
 */
package com.belvevio.xingye.ui.microClass.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MicroAdapterItem_ViewBinding<T extends MicroAdapterItem> implements Unbinder {
  protected T target;

  /**
   * Keeps the llVideo view so that unbind can remove the listener set on it.
   */
  private View view2131296743;

  @UiThread
  public MicroAdapterItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup needs its id to exist with the stated type and names the field in the error
    // otherwise. A layout missing any of these ids therefore fails here rather than later in
    // handleData.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.tvLaud = Utils.findRequiredViewAsType(source, R.id.tvLaud, "field 'tvLaud'", TextView.class);
    target.llSee = Utils.findRequiredViewAsType(source, R.id.llSee, "field 'llSee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llVideo, "method 'onViewClicked'");
    view2131296743 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap launches one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    target.tvTime = null;
    target.tvName = null;
    target.tvKey = null;
    target.tvTeacher = null;
    target.tvLaud = null;
    target.llSee = null;

    // Removing the listener releases the target it captured, so the item can be freed after
    // unbinding.
    view2131296743.setOnClickListener(null);
    view2131296743 = null;

    // Clearing target last makes any repeated unbind hit the null check above and throw.
    this.target = null;
  }
}
