// Stand-in for the Baidu location SDK's BDLocation: one fix (coordinates as Android reports them, WGS84).
// A locType other than the Type* constants means there was no fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;

    int locType;
    double latitude;
    double longitude;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
