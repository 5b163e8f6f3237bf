/*
 * Keeps a process-wide application Context and tracks the activity most recently created or
 * resumed, so static code can reach both through getContext and getCurrentActivity. Both getters
 * return null until onCreate has run. The lifecycle callback updates currentActivity as activities
 * come forward and clears it when that same activity is destroyed.
 */
package com.elsatro.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 应用入口:保存全局 Context 和当前显示的页面
 */
public class App extends Application {

    private static Context context;
    private static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume also sets it, so returning to an earlier activity makes that activity
                // current again.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clear only when the destroyed activity is still the current one, so destroying
                // an older activity does not wipe a newer reference.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
