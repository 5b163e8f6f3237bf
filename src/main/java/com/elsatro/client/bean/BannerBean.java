package com.elsatro.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告
 */

public class BannerBean implements Parcelable {
    private String text;
    private String url;
    private String linkUrl;

    /**
     * Reads the strings in the same order writeToParcel writes them; if either order changed,
     * values would land in the wrong fields.
     */
    protected BannerBean(Parcel in) {
        text = in.readString();
        url = in.readString();
        linkUrl = in.readString();
    }

    public BannerBean(String text, String url, String linkUrl) {
        this.text = text;
        this.url = url;
        this.linkUrl = linkUrl;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(linkUrl);
    }
}
