// Stand-in for the Baidu location SDK's LocationClient: start() reports Android LocationManager's newest last
// known location (with its address from android.location.Geocoder when asked) on a worker thread; stop() ends the reports.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.mapapi.search.core.GeocoderTask;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : listeners) {
                    if (!started) {
                        return;
                    }
                    listener.onReceiveLocation(location);
                }
            }
        }, "LocationClient").start();
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            Location fix;
            try {
                // Only cached last-known fixes are read and no new fix is requested, whereas the
                // SDK actively locates; with nothing cached, the listeners get a BDLocation whose
                // locType and coordinates are all zero.
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (fix != null && (option.enableSimulateGps || !fix.isFromMockProvider())
                    && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        BDLocation location = new BDLocation();
        if (best == null) {
            return location;
        }
        // Coordinates are passed on unconverted as Android reports them, whereas the SDK converts
        // them to the coordinate type set with setCoorType.
        location.latitude = best.getLatitude();
        location.longitude = best.getLongitude();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        location.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TypeGpsLocation
                : network != null && network.isConnected() ? BDLocation.TypeNetWorkLocation : BDLocation.TypeOffLineLocation;
        if (option.needAddress) {
            location.addrStr = address(best);
        }
        return location;
    }

    private String address(Location fix) {
        try {
            List<Address> found = GeocoderTask.byPoint(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            String text = GeocoderTask.addressText(found.get(0));
            return text.isEmpty() ? null : text;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
