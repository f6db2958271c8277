/*
 * Serializable holder for one location suggestion: the address text, the city, a key, a uid, an
 * int, and the position stored twice, as separate latitude and longitude doubles and as a Baidu
 * LatLng. Nothing in the class keeps the two position forms in agreement; callers set each one
 * through its own setter.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class ShopSuggestion implements Serializable {

    /**
     * Plain doubles default to 0.0 until set, so an unset position reads as 0,0 rather than as
     * missing.
     */
    private double latitude;
    private double longitude;
    private String locationDetails;//详细地址
    private String locationCity;//城市
    private String locationKey;
    private int describeContents;
    /**
     * Set independently of latitude and longitude above; a caller may fill one form and leave the
     * other unset.
     */
    private LatLng locationPt;//location 的坐标
    private String locationUid;

    public String getLocationDetails() {
        return locationDetails;
    }

    public void setLocationDetails(String locationDetails) {
        this.locationDetails = locationDetails;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public void setDescribeContents(int describeContents) {
        this.describeContents = describeContents;
    }

    public LatLng getLocationPt() {
        return locationPt;
    }

    public void setLocationPt(LatLng locationPt) {
        this.locationPt = locationPt;
    }

    public String getLocationUid() {
        return locationUid;
    }

    public void setLocationUid(String locationUid) {
        this.locationUid = locationUid;
    }

    public int getDescribeContents() {
        return describeContents;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // The output includes locationPt but not the latitude and longitude fields.
        // describeContents is printed inside quotes, like the text fields.
        return "ShopSuggestion{" +
                "locationDetails='" + locationDetails + '\'' +
                ", locationCity='" + locationCity + '\'' +
                ", locationKey='" + locationKey + '\'' +
                ", describeContents='" + describeContents + '\'' +
                ", locationPt='" + locationPt + '\'' +
                ", locationUid='" + locationUid + '\'' +
                '}';
    }
}
