// Stand-in for the Baidu map SDK's PoiSearch: finds places by keyword in a city through android.location.Geocoder,
// ten to a page. Nothing in the city but some elsewhere gives AMBIGUOUS_KEYWORD with those cities.
package com.baidu.mapapi.search.poi;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.GeocoderTask;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;

    private volatile OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(final PoiCitySearchOption option) {
        new GeocoderTask<PoiResult>() {
            @Override
            protected PoiResult search() throws IOException {
                int wanted = (option.pageNum + 1) * PAGE_SIZE;
                List<Address> found = GeocoderTask.byName(option.city + " " + option.keyword, wanted);
                if (found != null && found.size() > option.pageNum * PAGE_SIZE) {
                    List<PoiInfo> pois = new ArrayList<>();
                    for (Address a : found.subList(option.pageNum * PAGE_SIZE, found.size())) {
                        pois.add(poi(a, option));
                    }
                    return new PoiResult(SearchResult.ERRORNO.NO_ERROR, pois, null);
                }
                List<Address> elsewhere = option.pageNum == 0 ? GeocoderTask.byName(option.keyword, PAGE_SIZE) : null;
                if (elsewhere == null || elsewhere.isEmpty()) {
                    return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
                }
                Set<String> names = new LinkedHashSet<>();
                for (Address a : elsewhere) {
                    names.add(a.getLocality() != null ? a.getLocality() : String.valueOf(a.getAdminArea()));
                }
                List<CityInfo> cities = new ArrayList<>();
                for (String name : names) {
                    CityInfo city = new CityInfo();
                    city.city = name;
                    cities.add(city);
                }
                return new PoiResult(SearchResult.ERRORNO.AMBIGUOUS_KEYWORD, null, cities);
            }

            @Override
            protected void deliver(PoiResult result) {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        }.start();
    }

    private static PoiInfo poi(Address a, PoiCitySearchOption option) {
        PoiInfo info = new PoiInfo();
        info.name = a.getFeatureName() != null ? a.getFeatureName() : option.keyword;
        info.address = GeocoderTask.addressText(a);
        info.city = a.getLocality() != null ? a.getLocality() : option.city;
        if (a.hasLatitude() && a.hasLongitude()) {
            info.location = new LatLng(a.getLatitude(), a.getLongitude());
            // The uid is built from the coordinates here, whereas the SDK gives the place's own
            // POI id.
            info.uid = a.getLatitude() + "," + a.getLongitude();
        }
        return info;
    }

    /** Results of searches still running are dropped. */
    public void destroy() {
        listener = null;
    }
}
