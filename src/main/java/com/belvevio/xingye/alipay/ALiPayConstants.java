/*
 * Reads the stored USER_ID string from SharedPref on each call; nothing is cached.
 */
package com.belvevio.xingye.alipay;

import com.belvevio.xingye.utils.SharedPref;

/**
 * 支付宝订单中用到的常量
 */
public class ALiPayConstants {

    /**
     * 订单描述中带上当前用户ID
     */
    public static String getUserId() {
        return SharedPref.getString("USER_ID");
    }
}
