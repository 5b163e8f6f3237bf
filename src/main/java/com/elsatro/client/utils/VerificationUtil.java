/*
 * Checks input formats with anchored regexes after rejecting null and "".
 */
package com.elsatro.client.utils;

import android.text.TextUtils;

/**
 * 输入格式校验
 */
public class VerificationUtil {

    /**
     * 手机号: 1 开头的 11 位数字
     */
    public static boolean isPhone(String phone) {
        // For example, "13812345678" passes, while "23812345678" and "138123456789" fail.
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }

    /**
     * 短信验证码: 4 到 6 位数字
     */
    public static boolean isGainCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("^\\d{4,6}$");
    }

    /**
     * 密码: 6 到 16 位字母或数字
     */
    public static boolean isPassword(String password) {
        // Only ASCII letters and digits are allowed, so "abc12!" fails.
        return !TextUtils.isEmpty(password) && password.matches("^[A-Za-z0-9]{6,16}$");
    }
}
