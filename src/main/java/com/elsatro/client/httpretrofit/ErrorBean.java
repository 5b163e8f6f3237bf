/*
 * Plain holder for a server error body: a meta object carrying a code and a message, read only
 * through getters, with no setters.
 */
package com.elsatro.client.httpretrofit;

/**
 * 服务器返回的错误体 {"meta":{"code":"..","message":".."}}
 */
public class ErrorBean {

    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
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
