// Replacement for the AMap location SDK's AMapLocationClient (not served): one fix from Android's
// LocationManager (the last known one, else the first update), with the city from Geocoder,
// delivered on the main thread. Without the location permission it reports nothing. stopLocation
// stops waiting for the update, and after onDestroy nothing is reported.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private AMapLocationListener listener;
    private LocationListener waiting;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = manager.getProviders(true);
            Location last = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                deliver(last);
                return;
            }
            LocationListener first = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopLocation();
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            waiting = first;
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 0, 0, first, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
    }

    public void stopLocation() {
        if (waiting != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(waiting);
            waiting = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    // Looks the city up off the main thread (Geocoder may use the network), then reports.
    private void deliver(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = null;
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                        }
                    } catch (IOException e) {
                        Log.w(TAG, "geocoder failed", e);
                    }
                }
                final AMapLocation result = new AMapLocation(location, city);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLocationChanged(result);
                        }
                    }
                });
            }
        }).start();
    }
}
