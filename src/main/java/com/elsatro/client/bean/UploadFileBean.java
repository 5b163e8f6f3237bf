package com.elsatro.client.bean;

/**
 * Response holder for a file upload: data is the URL the file is served at.
 */
public class UploadFileBean {

    private MetaBean meta;
    private String data;

    public MetaBean getMeta() {
        return meta;
    }

    public String getData() {
        return data;
    }

    /**
     * code is a String, so compare it with equals; "0" is success.
     */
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
