/*
 * Reads and writes strings in one private SharedPreferences file named "elsatro", which it reaches
 * through UIUtils.getContext. Writes use apply, so they reach memory at once and reach disk in the
 * background.
 */
package com.elsatro.client.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsatro.client.utils.UIUtils;

/**
 * SharedPreferences 存取;未存的键读作 null
 */
public class SPutils {

    private static final String NAME = "elsatro";

    private static SharedPreferences sp() {
        return UIUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return sp().getString(key, null);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * 退出登录:清除用户id、token和用户信息
     */
    public static void cleanUserMessage() {
        // The three login keys are removed in one edit, so they disappear together.
        sp().edit().remove("userid").remove("token").remove("usermessage").apply();
    }
}
