package com.elsatro.client.bean;

/**
 * Response holder for the user's data; also parsed from SP "usermessage" (the login response).
 */
public class UserMessage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
