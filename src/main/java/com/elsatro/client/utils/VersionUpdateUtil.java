/*
 * Opens the download url in whatever app handles ACTION_VIEW for it.
 */
package com.elsatro.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新: 用浏览器打开新版本安装包的下载地址
 */
public class VersionUpdateUtil {

    public static void gotoUpdate(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when the context is not an Activity, such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
