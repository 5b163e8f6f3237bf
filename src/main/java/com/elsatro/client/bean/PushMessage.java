package com.elsatro.client.bean;

/**
 * Pass-through push payload. parentId names a process to open at once; otherwise msgId names the
 * message a notification click opens.
 */
public class PushMessage {

    private String parentId;
    private String msgId;

    public String getParentId() {
        return parentId;
    }

    public String getMsgId() {
        return msgId;
    }
}
