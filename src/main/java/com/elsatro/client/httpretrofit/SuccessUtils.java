/*
 * Only the result code "0" counts as success, and null gives false.
 */
package com.elsatro.client.httpretrofit;

public class SuccessUtils {

    public static boolean isSuccess(String resultCode) {

        return "0".equals(resultCode);
    }
}
