/*
 * Parses the generic reply in which data is a plain string rather than an object, and meta carries
 * the code and message that callers check.
 */
package com.elsatro.client.httpretrofit;

/**
 * 通用返回 {"meta":{"code":"..","message":".."},"data":".."}
 */
public class CallBackBean {

    private MetaBean meta;
    private String data;

    public MetaBean getMeta() {
        return meta;
    }

    public String getData() {
        return data;
    }

    public static class MetaBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
