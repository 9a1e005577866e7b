/*
 * Thin wrappers over android.util.Log that tag messages "MyLog", except the two-argument i, which
 * uses the caller's tag.
 */
package com.belvevio.xingye.oldUtils;

import android.util.Log;

/**
 * 日志工具类
 */
public class MyLog {
    private static final String TAG = "MyLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
