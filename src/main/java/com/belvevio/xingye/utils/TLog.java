/*
 * Sends debug, info and error messages to Logcat under one fixed tag, so they can be filtered
 * together.
 */
package com.belvevio.xingye.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class TLog {
    private static final String TAG = "TLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
