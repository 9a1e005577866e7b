/*
 * Does decimal string arithmetic with BigDecimal to avoid binary floating-point error: sub("0.3",
 * "0.1") gives "0.2". Malformed input throws NumberFormatException.
 */
package com.belvevio.xingye.oldUtils;

import java.math.BigDecimal;

/**
 * 精确的金额运算
 */
public class Arith {

    public static String sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }

    public static String mul(String v1, String v2) {
        // Scales add up, so mul("1.50", "2") gives "3.00"; toPlainString never uses exponent
        // notation.
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }
}
