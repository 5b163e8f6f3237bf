/*
 * Masks a phone number for display and reads this app's version code and name from PackageManager.
 * Both version readers use one lookup that gives null when the package is not found, and they turn
 * that into 0 or "".
 */
package com.elsatro.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 手机号显示与应用版本信息
 */
public class TelManagerUtils {

    /**
     * 11 位手机号中间四位显示为 *, 如 13812345678 -> 138****5678; 其他内容原样返回
     */
    public static String getPhoneDoPassword(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        // The anchored regex matches exactly 11 digits and nothing else, so "1381234567" or
        // "8613812345678" come back unchanged.
        return phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }

    /**
     * 本应用的 versionCode, 取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本应用的 versionName, 取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for no extra package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
