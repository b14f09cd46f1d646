/*
 * Drives the open-location screen and its bridge extension under Robolectric. Two tests start the
 * activity with or without coordinate extras and count the children of its map layout. When a
 * point is given, a map view sits first; without one, only a single child remains. The third test
 * grants location permissions and calls the bridge's openLocation. It listens on the local
 * broadcast manager for the start and end actions and expects the last one seen to be the end
 * action, with no activity started.
 */
package com.alibaba.triver.alibaba.api.openlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.triver.alibaba.api.R;
import com.amap.api.maps.TextureMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenLocationTest {

    /**
     * The theme is applied to the instance before setup(), which runs onCreate, start and resume,
     * so views inflated during create see an AppCompat theme.
     */
    private static AlibabaOpenLocationActivity open(Intent intent) {
        ActivityController<AlibabaOpenLocationActivity> controller =
                Robolectric.buildActivity(AlibabaOpenLocationActivity.class, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        return controller.setup().get();
    }

    /** The running mini-app as the bridge binds it: only its context is asked for. */
    private static App app(final Context context) {
        // Both objects are dynamic proxies whose handlers answer only the one named method and
        // return null for every other. Any other method with a primitive return type would
        // therefore throw instead of returning a default.
        final AppContext appContext = (AppContext) Proxy.newProxyInstance(AppContext.class.getClassLoader(),
                new Class<?>[] {AppContext.class}, (proxy, method, args) ->
                        "getContext".equals(method.getName()) ? context : null);
        return (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class},
                (proxy, method, args) -> "getAppContext".equals(method.getName()) ? appContext : null);
    }

    @Test
    public void placeIsShownOnAMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlibabaOpenLocationActivity.class)
                .putExtra("latitude", "30.25").putExtra("longitude", "120.15").putExtra("scale", "15");
        AlibabaOpenLocationActivity activity = open(intent);

        ViewGroup layout = activity.findViewById(R.id.open_location_map_layout);
        // Two children means the map view was inserted at index 0 ahead of the layout's one other
        // child; without a point only that child remains, as the next test checks.
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof TextureMapView);
    }

    @Test
    public void withoutAPointNoMapIsShown() {
        AlibabaOpenLocationActivity activity = open(
                new Intent(RuntimeEnvironment.getApplication(), AlibabaOpenLocationActivity.class));

        ViewGroup layout = activity.findViewById(R.id.open_location_map_layout);
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void failedLocationEndsWithoutOpeningTheMap() {
        Application application = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so the outcome does not hinge on a
        // permission request.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final List<String> seen = new ArrayList<>();
        IntentFilter filter = new IntentFilter("location_broadcast_start");
        filter.addAction("location_broadcast_end");
        // The receiver records every start and end action in arrival order; only the last one is
        // checked.
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction());
            }
        }, filter);

        // Going by the values, the arguments run name, longitude, latitude, address, scale, and
        // then the app whose context the extension asks for.
        new AlibabaOpenLocationBridgeExtension().openLocation("West Lake", "120.15", "30.25", "Longjing Rd", "15",
                app(application));
        // Idling the main looper delivers the queued local broadcasts and runs posted work before
        // the assertions.
        ShadowLooper.idleMainLooper();

        assertEquals("location_broadcast_end", seen.get(seen.size() - 1));
        // A null next activity means the map screen was never launched.
        assertNull(shadowOf(application).getNextStartedActivity());
    }
}
