/*
 * Ends the session by clearing saved preferences, logging out of EMClient and opening the login
 * screen as a fresh task.
 */
package com.belvevio.xingye.oldUtils;

import android.content.Context;
import android.content.Intent;

import com.belvevio.xingye.ui.base.BaseApplication;
import com.belvevio.xingye.ui.login.LoginActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.hyphenate.chat.EMClient;

/**
 * 退出登录：清除用户信息，退出环信，回到登录页
 */
public class Logout {

    public static void logout() {
        Context context = BaseApplication.getInstance();
        SharedPref.clear();
        EMClient.getInstance().logout(true);
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required;
        // FLAG_ACTIVITY_CLEAR_TASK drops the old back stack.
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
