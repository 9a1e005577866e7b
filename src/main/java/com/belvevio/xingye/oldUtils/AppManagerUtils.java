/*
 * Opens the system app-details settings page for this package, so the user can grant permissions
 * by hand.
 */
package com.belvevio.xingye.oldUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 应用管理
 */
public class AppManagerUtils {

    /**
     * 打开本应用的设置页，让用户开启权限
     */
    public static void openAppPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK allows starting from a non-Activity Context such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
