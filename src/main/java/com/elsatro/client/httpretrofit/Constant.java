/*
 * Holds the server base URL, which the appserver.url system property can override.
 */
package com.elsatro.client.httpretrofit;

public interface Constant {
    String URL = System.getProperty("appserver.url", "https://m.appserver.example");//外网
}
