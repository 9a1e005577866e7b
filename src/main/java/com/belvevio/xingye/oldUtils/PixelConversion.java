/*
 * Converts dp to pixels by handing the call unchanged to DensityUtil.dip2px.
 */
package com.belvevio.xingye.oldUtils;

import android.content.Context;

/**
 * dp 转 px
 */
public class PixelConversion {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
