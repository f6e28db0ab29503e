// Stand-in for Google Play services' FusedLocationProviderClient, written over the platform
// LocationManager. A request first reports the last known fix of the GPS provider, or else of
// the network provider (or, when neither has one, that location is unavailable), then passes on
// every new fix from the enabled providers until the callback is removed.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER
    };

    private final Context context;
    private final Map<LocationCallback, Registration> registrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        removeLocationUpdates(callback);

        final Registration registration = new Registration(callback, new Handler(looper));
        synchronized (registrations) {
            registrations.put(callback, registration);
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> enabled = new ArrayList<>();
        Location lastLocation = null;
        boolean permitted = true;
        if (locationManager != null) {
            try {
                for (String provider : PROVIDERS) {
                    if (isEnabled(locationManager, provider)) {
                        enabled.add(provider);
                        if (lastLocation == null) {
                            lastLocation = locationManager.getLastKnownLocation(provider);
                        }
                    }
                }
                // Only the interval reaches the platform; the request's fastestInterval and
                // priority are ignored here, while the real client uses them to choose the
                // location sources and the update rate.
                long interval = request != null ? request.interval : 0L;
                for (String provider : enabled) {
                    locationManager.requestLocationUpdates(provider, interval, 0f, registration, looper);
                }
            } catch (SecurityException e) {
                permitted = false;
                locationManager.removeUpdates(registration);
            }
        }

        if (permitted && lastLocation != null) {
            registration.deliverLocation(lastLocation);
        } else {
            registration.deliverUnavailable();
        }
    }

    /**
     * Returns nothing, where the real method returns a Task.
     */
    public void removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (registrations) {
            registration = registrations.remove(callback);
        }
        if (registration == null) {
            return;
        }
        registration.active = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(registration);
        }
    }

    private static boolean isEnabled(LocationManager locationManager, String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Links one LocationCallback to the platform; nothing reaches the callback once it is removed.
     */
    private static class Registration implements LocationListener {

        final LocationCallback callback;
        final Handler handler;
        volatile boolean active = true;

        Registration(LocationCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        void deliverLocation(final Location location) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                    }
                }
            });
        }

        void deliverUnavailable() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        callback.onLocationAvailability(new LocationAvailability(false));
                    }
                }
            });
        }

        @Override
        public void onLocationChanged(Location location) {
            if (active && location != null) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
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
    }
}
