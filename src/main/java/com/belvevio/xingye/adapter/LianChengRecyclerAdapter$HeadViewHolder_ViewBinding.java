/*
 * Connects a LianChengRecyclerAdapter.HeadViewHolder to its banner, search box, city row and city
 * label. The constructor finds each required view in source by id and type and stores it on the
 * holder, failing if one is missing. unbind() nulls those fields and the held target, so a second
 * call throws.
 */
package com.belvevio.xingye.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belvevio.xingye.R;

public class LianChengRecyclerAdapter$HeadViewHolder_ViewBinding<T extends LianChengRecyclerAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LianChengRecyclerAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cbTop = Utils.findRequiredViewAsType(source, R.id.cbTop, "field 'cbTop'", ConvenientBanner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbTop = null;
    target.etSearch = null;
    target.llCity = null;
    target.tvCity = null;

    // Cleared last, so any later unbind() hits the guard above.
    this.target = null;
  }
}
