/*
 * Reports whether the device's active network is a connected Wi-Fi link, read from the
 * application's ConnectivityManager.
 */
package com.belvevio.xingye.oldUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvevio.xingye.ui.base.BaseApplication;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * 当前是否连着 wifi
     */
    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false; mobile data, or a network that is still
        // connecting, also gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
