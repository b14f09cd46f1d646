/*
 * Handles the mini-app openLocation bridge call. It packs the requested place into an Intent for
 * AlibabaOpenLocationActivity, obtains one location fix, and starts that activity only once a
 * valid fix arrives, adding the fix as currentLatitude and currentLongitude. On first use it
 * checks the location service and runtime location permissions through reflection on the caller's
 * context; missing permissions are requested with request code 19, and the result is awaited on a
 * local broadcast handled by LocalPermissionReceiver. The static permissionGranted flag lets later
 * calls from any instance go straight to locating, and local broadcasts mark when locating starts
 * and ends.
 */
package com.alibaba.triver.alibaba.api.openlocation;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.basic.api.AMapLocationClientManager;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AlibabaOpenLocationBridgeExtension implements BridgeExtension {

    private static final String TAG = "AlibabaOpenLocationBridgeExtension";

    /**
     * Every permission that checkSelfPermission does not report as granted is requested together
     * in a single call.
     */
    protected static String[] sRequirePermissions = new String[]{
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION",
    };
    /**
     * State shared between openLocation and the asynchronous location callback: sendLocationResult
     * reads whichever openIntent was built most recently at the moment the fix arrives.
     */
    private Intent openIntent;
    /**
     * Static, so once it is set to true it stays true for every instance for the rest of the
     * process; nothing here resets it.
     */
    private static boolean permissionGranted;
    private Context context;
    private static LocationManager locationManager;

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
        // Destroys the shared location client when the extension is torn down.
        AMapLocationClientManager.getInstance().destroyClient();
    }

    @ActionFilter
    @AutoCallback
    public void openLocation(@BindingParam(value = "name") String name,
                             @BindingParam(value = "longitude") String longitude,
                             @BindingParam(value = "latitude") String latitude,
                             @BindingParam(value = "address") String address,
                             @BindingParam(value = "scale") String scale,
                             @BindingNode(App.class) App app) {
        context = app.getAppContext().getContext();
        openIntent = new Intent(context, AlibabaOpenLocationActivity.class);
        openIntent.putExtra("longitude", longitude);
        openIntent.putExtra("latitude", latitude);
        openIntent.putExtra("scale", scale);
        openIntent.putExtra("name", name);
        openIntent.putExtra("address", address);

        // An Application context has no task of its own, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (permissionGranted) {
            requestLocation(context, new LocationListener() {
                @Override
                public void onLocation(double latitude, double longitude) {
                    sendLocationResult(context, latitude, longitude);
                }
            });
        } else {
            checkPermissionAndLocate(context, new LocationListener() {
                @Override
                public void onLocation(double latitude, double longitude) {
                    sendLocationResult(context, latitude, longitude);
                }
            });
        }
    }

    /**
     * Below API 23, or when the app targets below 23, permissions are treated as granted and
     * locating starts at once. Otherwise, on API 28 and above, location services must first be on,
     * and then the missing permissions are collected. Every exception, including a context that
     * lacks the reflected methods, is only logged, so the caller gets no location and the activity
     * is not opened.
     */
    private void checkPermissionAndLocate(final Context context, final LocationListener listener) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    // When permissionGranted is already true this branch does nothing; in that
                    // case openLocation has already called requestLocation directly.
                    if (!permissionGranted) {
                        //android P以上检查定位服务
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (locationManager == null) {
                                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                            }
                            //P有新的api检查定位服务是否打开
                            Method isLocationEnabledMethod = locationManager.getClass().getDeclaredMethod("isLocationEnabled");
                            boolean locationEnabled = (Boolean) isLocationEnabledMethod.invoke(locationManager);
                            if (!locationEnabled) {
                                showToast("定位服务未打开");
                                return;
                            }
                        }
                        List<String> requirePermissions = new ArrayList<>();
                        for (String permission : sRequirePermissions) {
                            Method checkSelfPermission = context.getClass().getMethod("checkSelfPermission", String.class);
                            int permissionResult = (Integer) checkSelfPermission.invoke(context, permission);
                            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                                requirePermissions.add(permission);
                            }
                        }
                        if (requirePermissions.size() > 0) {
                            // The receiver is registered before the request is made, so a result
                            // broadcast arriving right after the request is not missed; it
                            // unregisters itself after handling one broadcast.
                            LocalBroadcastManager.getInstance(context).registerReceiver(new LocalPermissionReceiver(context, listener), new IntentFilter("actionRequestPermissionsResult"));

                            String permissions[] = requirePermissions.toArray(new String[requirePermissions.size()]);
                            Method requestPermissions = context.getClass().getMethod("requestPermissions", String[].class, int.class);
                            // 19 must match the requestCode that LocalPermissionReceiver checks
                            // for.
                            requestPermissions.invoke(context, permissions, 19);
                        } else {
                            permissionGranted = true;
                            requestLocation(context, listener);
                        }
                    }
                } else {
                    permissionGranted = true;
                    requestLocation(context, listener);
                }
            } else {
                permissionGranted = true;
                requestLocation(context, listener);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "checkPermission e:", e);
        }
    }

    /**
     * Sends the start broadcast, then reuses the shared client, configured for a single fix. Each
     * callback ends by sending the end broadcast and stopping location, even when the result is an
     * error; the listener is unregistered only after a valid fix has been delivered.
     */
    private void requestLocation(final Context context, final LocationListener listener) {
        sendLocationStartBroadcast(context);
        final AMapLocationClient client = AMapLocationClientManager.getInstance().getClient(context);
        client.setLocationOption(createLocationOption());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                try {
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        double longitude = Double.valueOf(aMapLocation.getLongitude());
                        double latitude = Double.valueOf(aMapLocation.getLatitude());
                        //经纬度都接近 0 时视为定位无效
                        boolean isNotReadyLocation = longitude > -0.000001 && longitude < 0.000001 && latitude > -0.000001 && latitude < 0.000001;
                        if (isNotReadyLocation) {
                            showToast("定位失败");
                        } else {
                            listener.onLocation(latitude, longitude);
                            client.unRegisterLocationListener(this);
                        }
                    }
                    sendLocationEndBroadcast(context);
                } finally {
                    AMapLocationClientManager.getInstance().stopLocation();
                }
            }
        });
        client.startLocation();
    }

    /**
     * The two setters wrapped in try are skipped if the location library in use lacks them
     * (NoSuchMethodError), which leaves their defaults in place. The location protocol is a static
     * setting, so it applies beyond this one option object.
     */
    private static AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        try {
            option.setLocationCacheEnable(true);
        } catch (NoSuchMethodError error) {
        }

        try {
            option.setHttpTimeOut(20);
        } catch (NoSuchMethodError error) {
        }
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setNeedAddress(true);
        // One fix per startLocation call, which pairs with the stopLocation in the listener's
        // finally block.
        option.setOnceLocation(true);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return option;
    }

    /**
     * Does nothing if openLocation has not built an intent yet. The coordinates are stored as
     * strings because the activity reads them back with getString.
     */
    private void sendLocationResult(Context context, double latitude, double longitude) {
        if (openIntent != null) {
            openIntent.putExtra("currentLatitude", String.valueOf(latitude));
            openIntent.putExtra("currentLongitude", String.valueOf(longitude));
            context.startActivity(openIntent);
        }
    }

    public interface LocationListener {
        void onLocation(double latitude, double longitude);
    }

    /**
     * A one-shot receiver for the permission result. It reads requestCode and grantResults from
     * the broadcast Intent and unregisters itself in finally, whatever the request code or
     * outcome.
     */
    private class LocalPermissionReceiver extends BroadcastReceiver {
        final Context context;
        private LocationListener listener;

        LocalPermissionReceiver(Context context, LocationListener listener) {
            this.context = context;
            this.listener = listener;
        }

        private void showLocationDisabledToast() {
            showToast("定位服务未打开");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int requestCode = intent.getIntExtra("requestCode", 0);
                int[] grantCodes = intent.getIntArrayExtra("grantResults");
                if (requestCode == 19) {
                    // Locating resumes only if every result is 0 (PERMISSION_GRANTED). For
                    // example, [0, -1] passes this first check but fails in the loop, which shows
                    // a toast and returns, while [] shows the toast directly. A null grantResults
                    // throws, and that exception is only logged.
                    if (grantCodes.length > 0 && grantCodes[0] == 0) {
                        for (int grantCode : grantCodes) {
                            if (grantCode != 0) {
                                showLocationDisabledToast();
                                return;
                            }
                        }
                        permissionGranted = true;
                        // Uses the context captured at registration, not the one passed to
                        // onReceive.
                        requestLocation(this.context, listener);
                    } else {
                        showLocationDisabledToast();
                    }
                }
            } catch (Exception e) {
                RVLogger.e("LocalPermissionReceiver", "onReceive e:", e);
            } finally {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        }
    }

    /**
     * Uses the context from the most recent openLocation call, so toasts raised by an earlier flow
     * go through whichever context is current.
     */
    private void showToast(String msg) {
        TriverToastUtils.showToast(context, msg);
    }

    /**
     * Both the start and end broadcasts carry no extras; only the action tells them apart.
     */
    private static void sendLocationEndBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("location_broadcast_end");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static void sendLocationStartBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("location_broadcast_start");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
