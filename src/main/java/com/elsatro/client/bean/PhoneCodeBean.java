package com.elsatro.client.bean;

/**
 * Response holder for an SMS code request; the meta block tells whether it was sent.
 */
public class PhoneCodeBean {

    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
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
