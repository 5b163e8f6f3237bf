package com.elsatro.client.bean;

/**
 * Response holder for a file upload: data is the URL the file is served at.
 */
public class UploadFileBean {

    private String data;

    public String getData() {
        return data;
    }
}
