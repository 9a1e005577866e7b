/*
 * Connects a BookMenuAdapterItem to its row view. The constructor finds the title text view and
 * the clickable frame, and routes frame clicks to onViewClicked through a debouncing listener.
 * unbind undoes both steps.
 */
package com.belvevio.xingye.ui.microClass.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class BookMenuAdapterItem_ViewBinding<T extends BookMenuAdapterItem> implements Unbinder {
  protected T target;

  private View view2131296528;

  @UiThread
  public BookMenuAdapterItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup needs the id to exist with the given type; otherwise it fails and names the
    // field, so a layout without tvMenu breaks at binding time.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flMenu, "method 'onViewClicked'");
    view2131296528 = view;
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
    // Because target is cleared at the end, a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMenu = null;

    // The anonymous listener captures target, so detaching it drops that reference along with the
    // stored view.
    view2131296528.setOnClickListener(null);
    view2131296528 = null;

    this.target = null;
  }
}
