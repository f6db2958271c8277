// Part of the Baidu map search stand-in (no SDK class of that name): runs a search over android.location.Geocoder
// on a worker thread and hands the result, or null when the geocoder failed, to the main thread.
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class GeocoderTask<R> implements Runnable {
    private static Context geocoderApp;
    private static Geocoder geocoder;

    /** Worker thread; may use byName and byPoint. */
    protected abstract R search() throws IOException;

    /** Main thread. */
    protected abstract void deliver(R result);

    public final void start() {
        new Thread(this, "map-search").start();
    }

    @Override
    public final void run() {
        R result;
        try {
            result = search();
        } catch (IOException | IllegalArgumentException e) {
            result = null;
        }
        final R found = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(found);
            }
        });
    }

    /**
     * Hook: the one Geocoder of the running application that every Baidu stand-in asks (under Robolectric, give it
     * addresses with ShadowGeocoder.setFromLocation). The SDK's classes get no Context from the callers.
     */
    public static synchronized Geocoder geocoder() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to geocode with", e);
        }
        if (geocoder == null || geocoderApp != app) {
            geocoderApp = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    /** Blocking; not on the main thread. */
    public static List<Address> byName(final String name, final int max) throws IOException {
        if (Build.VERSION.SDK_INT < 33) {
            return geocoder().getFromLocationName(name, max);
        }
        return await(listener -> geocoder().getFromLocationName(name, max, listener));
    }

    /** Blocking; not on the main thread. */
    public static List<Address> byPoint(final double latitude, final double longitude, final int max) throws IOException {
        if (Build.VERSION.SDK_INT < 33) {
            return geocoder().getFromLocation(latitude, longitude, max);
        }
        return await(listener -> geocoder().getFromLocation(latitude, longitude, max, listener));
    }

    private interface Call {
        void start(Geocoder.GeocodeListener listener);
    }

    private static List<Address> await(Call call) throws IOException {
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] outcome = new Object[1];
        call.start(new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                outcome[0] = addresses;
                done.countDown();
            }

            @Override
            public void onError(String message) {
                outcome[0] = new IOException(message != null ? message : "geocoder failed");
                done.countDown();
            }
        });
        try {
            if (!done.await(30, TimeUnit.SECONDS)) {
                throw new IOException("geocoder timed out");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (outcome[0] instanceof IOException) {
            throw (IOException) outcome[0];
        }
        @SuppressWarnings("unchecked")
        List<Address> addresses = (List<Address>) outcome[0];
        return addresses;
    }

    /** The first address line, else the address's parts joined. */
    public static String addressText(Address a) {
        if (a.getMaxAddressLineIndex() >= 0) {
            return a.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getFeatureName()}) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
