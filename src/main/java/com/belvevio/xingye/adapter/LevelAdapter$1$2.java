package com.belvevio.xingye.adapter;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class LevelAdapter$1$2 implements MaterialDialog.SingleButtonCallback {
  final LevelAdapter$1 outer;

  LevelAdapter$1$2(LevelAdapter$1 outer) {
    this.outer = outer;
  }

  /**
   * Runs only from the dialog's positive button. It sends the clicked item's getLevel() as
   * levelId.
   */
  @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
    // places an order for the clicked level
    LevelAdapter.access$000(this.outer.adapter, this.outer.item.getLevel());
  }
}
