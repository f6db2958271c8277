// Stand-in for the Baidu map SDK's GeoCoder: address to point and back through android.location.Geocoder.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.GeocoderTask;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private volatile OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(final GeoCodeOption option) {
        new GeocoderTask<GeoCodeResult>() {
            @Override
            protected GeoCodeResult search() throws IOException {
                List<Address> found = GeocoderTask.byName(option.city + " " + option.address, 1);
                Address a = found == null || found.isEmpty() ? null : found.get(0);
                // The point is returned as Android's Geocoder gives it, unconverted, whereas the
                // SDK returns Baidu coordinates.
                return new GeoCodeResult(a != null && a.hasLatitude() ? new LatLng(a.getLatitude(), a.getLongitude()) : null);
            }

            @Override
            protected void deliver(GeoCodeResult result) {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        }.start();
    }

    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        new GeocoderTask<ReverseGeoCodeResult>() {
            @Override
            protected ReverseGeoCodeResult search() throws IOException {
                List<Address> found = GeocoderTask.byPoint(option.location.latitude, option.location.longitude, 1);
                if (found == null || found.isEmpty()) {
                    return new ReverseGeoCodeResult(null, null);
                }
                Address a = found.get(0);
                ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                detail.city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                detail.district = a.getSubLocality();
                return new ReverseGeoCodeResult(detail, GeocoderTask.addressText(a));
            }

            @Override
            protected void deliver(ReverseGeoCodeResult result) {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        }.start();
    }

    /** Results of searches still running are dropped. */
    public void destroy() {
        listener = null;
    }
}
