/*
 * Obtains one device location and reports it through SystemLocationListener. The public entry
 * wraps the request so that any thrown error becomes onError. The request checks the location
 * switch and permissions, then asks each provider in PROVIDERS for a single update. A shared
 * AtomicBoolean lets only the first non-null provider fix, or a 5-second timer fallback to the
 * last known location, call onLocationResult. Whichever wins removes all provider listeners.
 */
package com.alibaba.triver.basic.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取系统位置工具类
 */
public class SystemLocationUtils {

    private static String TAG = "SystemLocationUtils";
    /**
     * Order sets preference: findLastKnownLocation keeps the first non-null cached fix, so GPS
     * beats network, which beats passive.
     */
    private static String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
    };

    /**
     * fromLastKnown is true only for the timer fallback, and in that case location may be null.
     */
    public interface SystemLocationListener {
        void onLocationResult(Location location, boolean fromLastKnown);
        void onLocationDisabled();
        void onPermissionDenied();
        void onError(String error);
    }

    /**
     * Providers that throw, for example SecurityException without permission, are skipped. The
     * result is null when no provider has a cached fix.
     */
    private static Location findLastKnownLocation(LocationManager locationManager) {
        Location lastKnownLocation = null;
        if (locationManager == null) {
            return null;
        }

        for (String provider : PROVIDERS) {
            if (lastKnownLocation != null) {
                break;
            }
            try {
                lastKnownLocation = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return lastKnownLocation;
    }

    /**
     * Any Throwable from the request path is logged and passed to onError with its message, which
     * may itself be null.
     */
    public static void getSystemLocation(Context context, SystemLocationListener listener) {
        try {
            requestSystemLocation(context, listener);
        } catch (Throwable ex) {
            ex.printStackTrace();
            RVLogger.e(TAG, "getSystemLocation caused error : " + ex.getMessage());
            if (listener != null) {
                listener.onError(ex.getMessage());
            }
        }
    }

    /**
     * A null listener or context, or a missing LocationManager, ends the call silently with no
     * callback at all.
     */
    private static void requestSystemLocation(Context context, SystemLocationListener listener) {
        if (listener == null) {
            return;
        }

        if (context == null) {
            return;
        }

        final LocationManager locationManager = (LocationManager) context.getSystemService(
                Context.LOCATION_SERVICE);
        if (locationManager == null) {
            RVLogger.e(TAG, "location manager is null");
            return;
        }

        if (!isLocationEnabled(locationManager, context)) {
            listener.onLocationDisabled();
            RVLogger.e(TAG, "location switch is disable");
            return;
        }

        // Either fine or coarse permission is enough; the request is refused only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionDenied();
            RVLogger.e(TAG, "check location permission failed");
            return;
        }

        // responded is shared by the provider callbacks and the timer thread. compareAndSet lets
        // only the first of them report, so onLocationResult runs at most once per request.
        final AtomicBoolean responded = new AtomicBoolean(false);
        // Copy-on-write iteration lets the timer thread walk this list without a
        // ConcurrentModificationException.
        final List<LocationListener> providerListeners = new CopyOnWriteArrayList<>();
        for (final String provider : PROVIDERS) {
            if (responded.get()) {
                break;
            }
            LocationListener providerListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Each listener unregisters itself on any fix, even a null one. A null fix
                    // therefore leaves the other providers and the timer to answer.
                    locationManager.removeUpdates(this);
                    if (location != null) {
                        if (responded.compareAndSet(false, true)) {
                            // Stops the remaining providers before reporting, so no further
                            // updates are requested once a result has been delivered.
                            removeProviderListeners(locationManager, providerListeners);
                            listener.onLocationResult(location, false);
                            RVLogger.e(TAG, "location use system location provider :" + provider);
                        }
                    } else {
                        RVLogger.e(TAG, "this location provider get location null, will wait for next provider ,current  provider : " + provider);
                    }
                }
                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                }

                @Override
                public void onProviderEnabled(String s) {
                }

                @Override
                public void onProviderDisabled(String s) {
                }
            };
            providerListeners.add(providerListener);
            locationManager.requestSingleUpdate(provider, providerListener, null);
        }

        // After 5000 ms, if no provider has won, the caller gets findLastKnownLocation's result
        // with fromLastKnown true. This callback runs on the Timer thread, not the caller's.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (responded.compareAndSet(false, true)) {
                    removeProviderListeners(locationManager, providerListeners);
                    Location location = findLastKnownLocation(locationManager);
                    listener.onLocationResult(location, true);
                    RVLogger.e(TAG, "location use last can use location to callback");
                }
                // Runs whether or not this task won, ending the Timer's background thread after
                // its single run.
                timer.cancel();
            }
        }, 5000);
    }

    private static void removeProviderListeners(LocationManager locationManager,
                                                List<LocationListener> providerListeners) {
        for (LocationListener providerListener : providerListeners) {
            locationManager.removeUpdates(providerListener);
        }
    }

    /**
     * Checks whether the system location switch is on.
     * @return true if location is enabled, false otherwise or on error
     */
    private static boolean isLocationEnabled(LocationManager locationManager, Context context) {
        // KitKat and later read LOCATION_MODE, and only LOCATION_MODE_OFF counts as disabled.
        // Older releases treat an empty allowed-providers list as disabled. A missing setting or
        // any other thrown error, including a null string from getString, yields false, so the
        // caller receives onLocationDisabled.
        String provider = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int locationMode = Settings.Secure
                        .getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } else {
                provider = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !provider.isEmpty();
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
