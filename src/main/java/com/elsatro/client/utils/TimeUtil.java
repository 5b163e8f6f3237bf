/*
 * Formats the current date with one pattern per call, and each call reads the clock again. Year,
 * month and day fetched by separate calls can therefore straddle midnight.
 */
package com.elsatro.client.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前日期的各部分, 格式与时间选择的数组一致: 年 "2018", 月 "01", 日 "01"
 */
public class TimeUtil {

    /**
     * 今天, 如 "2018-01-01"
     */
    public static String getTimeYMD() {
        return format("yyyy-MM-dd");
    }

    public static String getTimeYear() {
        return format("yyyy");
    }

    public static String getTimeMonth() {
        return format("MM");
    }

    public static String getTimeDay() {
        return format("dd");
    }

    private static String format(String pattern) {
        // A new SimpleDateFormat each time, since that class is not thread-safe and no instance is
        // shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
