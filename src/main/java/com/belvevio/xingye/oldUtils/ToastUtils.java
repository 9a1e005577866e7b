/*
 * Shows short toasts through the application context, so callers need no Activity; the int
 * overload takes a string resource id.
 */
package com.belvevio.xingye.oldUtils;

import android.widget.Toast;

import com.belvevio.xingye.ui.base.BaseApplication;

/**
 * Toast 工具类
 */
public class ToastUtils {

    public static void showMessage(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(int resId) {
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
