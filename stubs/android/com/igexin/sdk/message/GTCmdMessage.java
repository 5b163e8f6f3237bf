/*
 * Stand-in for com.igexin.sdk.message.GTCmdMessage of the Getui push SDK (not served by any
 * registry here): the receipt of an SDK command, for the client id it concerns.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private String clientId;

    public GTCmdMessage(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
