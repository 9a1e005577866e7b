/*
 * Shows confirm dialogs that send the user to another screen. The shared instance offers three
 * prompts. Each passes its button text and a jump action to show, which builds a MaterialDialog
 * with that positive action and a cancel button. The jumps open the level screen, the recharge
 * screen with the stored balance, or the team list, each started from the context passed in.
 */
package com.belvevio.xingye.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.ui.mine.ui.LevelActivity;
import com.belvevio.xingye.ui.team.TeamListActivity;
import com.belvevio.xingye.ui.wallet.recharge.RechargeActivity;

/**
 * 提示弹框：升级会员、余额不足充值、申请加入班级
 */
public class JumpDialog {
    private static final JumpDialog instance = new JumpDialog();

    public static JumpDialog getInstance() {
        return instance;
    }

    /**
     * 等级不够，去升级
     */
    public void showJumpDialog(String message, final Context context) {
        show(context, message, "去升级", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // context is final so the anonymous callback can still use it when the button is
                // pressed, after this method has returned.
                context.startActivity(new Intent(context, LevelActivity.class));
            }
        });
    }

    /**
     * 余额不足，去充值
     */
    public void showPayDialog(String message, final Context context) {
        show(context, message, "去充值", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The balance is read from the user store when the button is pressed, not when the
                // dialog appears, so any update in between is seen; it is an empty string if it
                // was never saved.
                RechargeActivity.launch(context, SharedPref.getString("balance"));
            }
        });
    }

    /**
     * 未加入班级，去申请
     */
    public void showTeamDialog(String message, final Context context) {
        show(context, message, "去申请", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                TeamListActivity.launch(context);
            }
        });
    }

    /**
     * The negative button gets no callback, so pressing it only dismisses the dialog.
     */
    private void show(Context context, String message, String positive, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(positive)
                .onPositive(onPositive)
                .negativeText("取消")
                .show();
    }
}
