/*
 * Stand-in for com.igexin.sdk.message.GTNotificationMessage of the Getui push SDK (not served by
 * any registry here): a notification, with the text it showed.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String content;

    public GTNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
