/*
 * Latitude and longitude pair whose values are fixed at construction and have no setters.
 */
package com.elsatro.client.utils;

/**
 * 一个地点的纬度和经度
 */
public class Location {
    private double latitude;
    private double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
