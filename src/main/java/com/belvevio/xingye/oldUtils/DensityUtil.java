/*
 * Converts dp to pixels by multiplying by screen density and adding 0.5 before truncation to
 * round: 3 dp at density 1.5 → 4.5 + 0.5 → 5. The first overload takes the density from
 * DensityUtils, the second from the given Context.
 */
package com.belvevio.xingye.oldUtils;

import android.content.Context;

import com.belvevio.xingye.utils.DensityUtils;

/**
 * dp 转 px
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        return (int) (dpValue * DensityUtils.getDensity() + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
