package com.elsatro.client.bean;

/**
 * Response holder for a registration; the meta block tells whether it succeeded.
 */
public class RegisterBean {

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
