/*
 * Formats a numeric string to two decimals, using "0.00" for empty or non-numeric input.
 */
package com.elsatro.client.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class DoubleUtils {

    /**
     * 数字字符串保留两位小数(四舍五入), 如 "12.5" -> "12.50"; 空或不是数字时为 "0.00"
     */
    public static String getStrDouble(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0.00";
        }
        try {
            // Surrounding spaces are trimmed first; for example, "2.345" rounds half up to "2.35".
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
