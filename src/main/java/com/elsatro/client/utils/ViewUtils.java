/*
 * Attaches one click listener to each of any number of views in a single call.
 */
package com.elsatro.client.utils;

import android.view.View;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * 给多个 view 设置同一个点击监听
     */
    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
