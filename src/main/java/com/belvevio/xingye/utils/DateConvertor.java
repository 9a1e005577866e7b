/*
 * Rewrites a dash-separated year-month-day date in the Chinese year, month and day form. Text that
 * does not parse is returned unchanged.
 */
package com.belvevio.xingye.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class DateConvertor {

    /**
     * yyyy-MM-dd 转为 yyyy年MM月dd日
     */
    public static String formatStr(String date) {
        try {
            // parse(String) needs only a matching prefix, so "2020-05-06 10:00" becomes
            // 2020年05月06日 and the time is dropped.
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
