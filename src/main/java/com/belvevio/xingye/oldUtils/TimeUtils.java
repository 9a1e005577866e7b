/*
 * Time helpers: current epoch millis, today's date as yyyy-MM-dd, a relative "time ago" label for
 * second timestamps, and a mm:ss or HH:mm:ss duration.
 */
package com.belvevio.xingye.oldUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 当前时间，毫秒
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 发布时间显示：刚刚 / x分钟前 / x小时前 / x天前 / 日期
     *
     * @param time 秒级时间戳
     */
    public static String parseBangTime(long time) {
        // Both sides are in seconds, and a future timestamp gives a negative diff and so "刚刚".
        // Examples: diff 150 gives "2分钟前", 7300 gives "2小时前" and 200000 gives "2天前"; seven days or
        // more falls through to the date.
        long diff = getTime() / 1000 - time;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            return diff / (60 * 60) + "小时前";
        } else if (diff < 7 * 24 * 60 * 60) {
            return diff / (24 * 60 * 60) + "天前";
        }
        // The second timestamp is multiplied back to millis for Date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
    }

    /**
     * 时长显示 mm:ss，超过一小时 HH:mm:ss
     *
     * @param second 秒
     */
    public static String formatSecond(long second) {
        // Integer division splits the seconds: 3725 gives h 1, m 2, s 5 and "01:02:05", while 125
        // gives "02:05". Minutes stay below 60 because the hours are taken out first.
        long h = second / 3600, m = second % 3600 / 60, s = second % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
