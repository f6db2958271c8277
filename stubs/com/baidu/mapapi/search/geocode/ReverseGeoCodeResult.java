// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address found for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
        public String district;
    }

    private final AddressComponent detail;
    private final String address;

    ReverseGeoCodeResult(AddressComponent detail, String address) {
        this.detail = detail;
        this.address = address;
        if (detail == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return error + " " + address;
    }
}
