package com.elsatro.client.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/**
 * 地址与经纬度
 */
public class MapUtil {

    /**
     * 地址对应的经纬度(Geocoder); 查不到时为 null
     */
    public static Location getGeocoderLatitude(String address) {
        try {
            List<Address> list = new Geocoder(UIUtils.getContext()).getFromLocationName(address, 1);
            if (list != null && !list.isEmpty()) {
                return new Location(list.get(0).getLatitude(), list.get(0).getLongitude());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 当前位置(GPS, 没有时网络定位的最近一次位置); 没有定位权限或没有位置时为 null
     */
    public static Location getLngAndLat(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        try {
            android.location.Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location == null ? null : new Location(location.getLatitude(), location.getLongitude());
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
