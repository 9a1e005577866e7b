/*
 * Binds the activity's mission list and calendar fields to their views under the given layout
 * root, and clears both on unbind.
 */
package com.belvevio.xingye.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.belvevio.xingye.R;

public class MineMissionActivity_ViewBinding<T extends MineMissionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineMissionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout mismatch fails at bind time.
    target.rvMission = Utils.findRequiredViewAsType(source, R.id.rvMission, "field 'rvMission'", RecyclerView.class);
    target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mcvCalendar'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMission = null;
    target.mcvCalendar = null;

    this.target = null;
  }
}
