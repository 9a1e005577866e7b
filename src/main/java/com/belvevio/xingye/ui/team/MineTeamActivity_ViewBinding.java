/*
 * ButterKnife-style binder. The constructor finds the RecyclerView with id rvTeam inside source
 * and stores it in the target activity's rvTeam field. unbind sets that field back to null and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.belvevio.xingye.ui.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MineTeamActivity_ViewBinding<T extends MineTeamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineTeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rvTeam, "field 'rvTeam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTeam = null;

    this.target = null;
  }
}
