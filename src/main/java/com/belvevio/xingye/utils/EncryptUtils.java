/*
 * md5 hashes the UTF-8 bytes of a string and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.belvevio.xingye.utils;

import java.security.MessageDigest;

public class EncryptUtils {
    private static final String TAG = "EncryptUtils";

    /**
     * 计算字符串的MD5
     *
     * @return 小写十六进制的md5
     */
    public static String md5(String input) {
        byte[] md5 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md5 = md.digest(input.getBytes("UTF-8"));

        } catch (Exception e) {
            android.util.Log.e(TAG, "Error=" + e);
        }

        StringBuilder builder = new StringBuilder(md5.length * 2);
        for (byte b : md5) {
            // Masking with 0xff turns the signed byte into 0 to 255. Values below 0x10 get a
            // leading zero so that every byte gives two characters; for example, 0x0a becomes
            // "0a".
            int i = (b & 0xff);
            if (i < 0x10)
                builder.append("0");
            builder.append(Integer.toHexString(i));
        }
        return builder.toString();
    }
}
