/*
 * Resolves a Uri to a file path. File URIs and URIs without a scheme use their path. Content URIs
 * query the resolver for the first row's DATA column. Any other scheme, or a lookup that finds
 * nothing, gives null.
 */
package com.elsatro.client.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件路径工具
 */
public class FileUtils {

    /**
     * Uri 对应的文件路径: file 或无 scheme 的取其路径, content 的查媒体库的 DATA 列; 查不到时为 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * 查询 uri 的 DATA 列(文件路径)
     */
    static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read; an empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // getColumnIndex returns -1 when the provider has no DATA column.
                if (index > -1) {
                    return cursor.getString(index);
                }
            }
        } finally {
            // The finally block closes the cursor on the early return as well as when an exception
            // is thrown.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
