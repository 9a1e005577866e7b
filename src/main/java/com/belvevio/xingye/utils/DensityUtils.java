/*
 * Converts values between px, dp and sp using the system display metrics. density and
 * scaledDensity are read once and cached in statics, while the screen width and height are read
 * fresh on each call. Resources.getSystem() gives the system-wide metrics, not any particular
 * activity's configuration.
 */
package com.belvevio.xingye.utils;

import android.content.res.Resources;

/**
 * 功能描述：屏幕 密度转换工具类
 */

public class DensityUtils {

    /**
     * -1 means the value has not been read yet; a real density is always positive.
     */
    private static float density = -1;
    private static float scaledDensity = -1;

    /**
     * px转成dp
     *
     * @param pxValue 当前设备的像素大小
     */
    public static int px2dp(int pxValue) {
        // Adding 0.5 before the int cast rounds to the nearest whole value. At density 2.75, for
        // example, dp2px(10) gives 27.5 + 0.5, truncated to 28.
        return (int)(pxValue / getDensity() + 0.5f);
    }

    /**
     * dp转成px
     *
     * @param dpValue 布局写的dp大小
     */
    public static int dp2px(int dpValue) {
        return (int)(dpValue * getDensity() + 0.5f);
    }

    /**
     * px转成sp
     */
    public static int px2sp(int pxValue) {
        return (int)(pxValue / getScaledDensity() + 0.5f);
    }

    /**
     * sp转成px
     */
    public static int sp2px(int spValue) {
        return (int)(spValue * getScaledDensity() + 0.5f);
    }

    /**
     * 获取density
     * density = dpi / 160
     */
    public static float getDensity() {
        if (density < 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * 获取字体缩放密度 scaledDensity
     */
    public static float getScaledDensity() {
        if (scaledDensity < 0) {
            // Cached on first use, so a font-scale change made later in the same process does not
            // change the results.
            scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        }
        return scaledDensity;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getDisplayWidth() {
        // Not cached; rotation or resizing shows up on the next call.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
