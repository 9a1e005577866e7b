/*
 * Binds CircleModuleFragment's fields to views found in source, and wires clicks on btnPublish,
 * ivLabel, flVote and flNormal to its single onViewClicked(View), which switches on the clicked
 * view's id. Each click goes through a DebouncingOnClickListener, so rapid repeat taps are
 * dropped. unbind nulls every bound field, detaches all four listeners and clears target. A second
 * unbind throws IllegalStateException.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class CircleModuleFragment_ViewBinding<T extends CircleModuleFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are held here because ivLabel, flVote and flNormal have no field on
   * the target, and target's fields are nulled before the listeners are removed.
   */
  private View btnPublishView;

  private View ivLabelView;

  private View flVoteView;

  private View flNormalView;

  @UiThread
  public CircleModuleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.vUp = Utils.findRequiredView(source, R.id.vUp, "field 'vUp'");
    target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srlBase, "field 'srlBase'", SwipeRefreshLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    View view;
    // btnPublish is both a field and a click source, so it is looked up once and cast, and the
    // same view serves both uses.
    view = Utils.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btnPublish, "field 'btnPublish'", Button.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field flPop is bound to the view with id llPop; the name and the id differ.
    target.flPop = Utils.findRequiredViewAsType(source, R.id.llPop, "field 'flPop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLabel, "method 'onViewClicked'");
    ivLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flVote, "method 'onViewClicked'");
    flVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flNormal, "method 'onViewClicked'");
    flNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.vUp = null;
    target.rvBase = null;
    target.srlBase = null;
    target.llSearch = null;
    target.btnPublish = null;
    target.flPop = null;

    // Clearing each listener drops the anonymous class's hold on target, so the views no longer
    // keep the fragment reachable.
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    ivLabelView.setOnClickListener(null);
    ivLabelView = null;
    flVoteView.setOnClickListener(null);
    flVoteView = null;
    flNormalView.setOnClickListener(null);
    flNormalView = null;

    this.target = null;
  }
}
