/*
 * Wraps a file on disk as the multipart form field "file" for uploads.
 */
package com.elsatro.client.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件的表单部分
 */
public class MultipartBodyUtils {

    /**
     * 文件 filepath 作为表单字段 "file" (文件名为其本名)
     */
    public static MultipartBody.Part getPart(String filepath) {
        File file = new File(filepath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
