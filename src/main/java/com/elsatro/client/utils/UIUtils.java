/*
 * Helpers built on the App's global Context and current Activity: toasts, starting screens from
 * whichever Activity is in front, and converting dp to pixels with the display density.
 */
package com.elsatro.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elsatro.client.App;

/**
 * 界面工具:全局 Context、Toast、启动页面、尺寸换算
 */
public class UIUtils {

    public static Context getContext() {
        return App.getContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Class<?> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 从当前页面启动;没有页面时从 Application 以新任务启动
     */
    public static void startActivity(Intent intent) {
        Activity current = App.getCurrentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            // A non-Activity context can only start an Activity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    /**
     * 由当前页面启动,结果回到当前页面的 onActivityResult
     */
    public static void startActivityForResult(Intent intent, int requestCode) {
        // There is no fallback here: this needs a current Activity, since only an Activity
        // receives results.
        App.getCurrentActivity().startActivityForResult(intent, requestCode);
    }

    public static int dip2px(float dip) {
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 is 7.5 + 0.5 = 8 px.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
