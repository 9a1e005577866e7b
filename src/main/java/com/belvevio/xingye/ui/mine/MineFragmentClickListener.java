/*
 * A debounced click listener that passes each click on to the held MineFragment's onViewClicked,
 * which picks the action by view id.
 */
package com.belvevio.xingye.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment target;
  MineFragmentClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
