// Stand-in for the Baidu map SDK's PoiInfo: one place found by a POI search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public String uid;
    public LatLng location;

    /** As Parcelable.describeContents: no special contents. */
    public int describeContents() {
        return 0;
    }
}
