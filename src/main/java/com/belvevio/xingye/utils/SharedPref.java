/*
 * Reads and writes two private SharedPreferences files, one for user data and one for system
 * settings. Overloads without a Context use BaseApplication's instance, so they work only once the
 * application object exists. Writes use apply, which updates memory at once and saves to disk in
 * the background. A missing string comes back as an empty string and a missing int as 0 unless a
 * default is given.
 */
package com.belvevio.xingye.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvevio.xingye.ui.base.BaseApplication;

/**
 * 本地存储：用户信息存 "user"，系统配置存 "sys"
 */
public class SharedPref {
    private static final String USER = "user";
    private static final String SYS = "sys";

    private static SharedPreferences get(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return get(BaseApplication.getInstance(), USER).getString(key, defValue);
    }

    /**
     * Like the overloads above, this reads only the user file, with an empty string when the key
     * is missing.
     */
    public static String getString(Context context, String key) {
        return get(context, USER).getString(key, "");
    }

    public static void putString(String key, String value) {
        putString(BaseApplication.getInstance(), key, value);
    }

    /**
     * Every putString goes to the user file; system values need putSysString or putSysInt.
     */
    public static void putString(Context context, String key, String value) {
        get(context, USER).edit().putString(key, value).apply();
    }

    /**
     * 清除用户信息（退出登录）
     */
    public static void clear() {
        get(BaseApplication.getInstance(), USER).edit().clear().apply();
    }

    public static String getSysString(String key) {
        return getSysString(key, "");
    }

    public static String getSysString(String key, String defValue) {
        return get(BaseApplication.getInstance(), SYS).getString(key, defValue);
    }

    public static void putSysString(String key, String value) {
        get(BaseApplication.getInstance(), SYS).edit().putString(key, value).apply();
    }

    /**
     * 0 also means "not stored", so a stored 0 cannot be told apart from a missing key.
     */
    public static int getSysInt(String key) {
        return get(BaseApplication.getInstance(), SYS).getInt(key, 0);
    }

    public static void putSysInt(String key, int value) {
        get(BaseApplication.getInstance(), SYS).edit().putInt(key, value).apply();
    }
}
