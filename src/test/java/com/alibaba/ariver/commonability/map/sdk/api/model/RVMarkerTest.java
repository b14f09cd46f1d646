/*
 * Checks how RVMarker hands rotation and anchor to the marker it wraps. One test uses a real
 * marker added to a 3D map view under Robolectric. The other two use java.lang.reflect.Proxy
 * markers that record the arguments they receive. The proxies give false for unhandled boolean
 * methods and null for the rest, since a null for a primitive boolean return would throw when
 * unboxed.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import static org.junit.Assert.assertEquals;

import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.MapViewImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.MarkerOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class RVMarkerTest {

    @Test
    public void aMarkerOnThe3dMapTurnsByTheGivenAngleAndKeepsItsPlace() {
        // The marker is added at latitude 30.25, longitude 120.15 through MapViewImpl, so
        // getSDKNode yields the map library's own Marker, whose angle can be read back.
        IMarker added = new MapViewImpl(RuntimeEnvironment.getApplication()).getMap()
                .addMarker(new MarkerOptionsImpl().position(new LatLngImpl(30.25, 120.15)));
        RVMarker marker = new RVMarker(added);

        marker.setRotation(30);

        // A rotation of 30 must reach the underlying marker unchanged, and the position read
        // through RVMarker must still show the same longitude.
        assertEquals(30f, ((Marker) added.getSDKNode()).getRotateAngle(), 0f);
        assertEquals(120.15, marker.getPosition().getLongitude(), 1e-9);
    }

    @Test
    public void aMarkerOfTheGoogleSdkIsTurnedAQuarterFurther() {
        final float[] turned = new float[1];
        // The proxy reports MapSDK.Google from getMapSDK and true from isGoogleMapSdk, and it
        // stores the float passed to setRotateAngle in turned[0].
        IMarker google = (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class<?>[] {IMarker.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getMapSDK":
                            return MapSDKContext.MapSDK.Google;
                        case "isGoogleMapSdk":
                            return true;
                        case "setRotateAngle":
                            turned[0] = (Float) args[0];
                            return null;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });

        new RVMarker(google).setRotation(30);

        // Asking for 30 degrees must set 120, that is 30 + 90, on this SDK's marker.
        assertEquals(120f, turned[0], 0f);
    }

    @Test
    public void aMarkerIsAnchoredAtTheMiddleOfItsIcon() {
        final Object[] anchor = new Object[2];
        IMarker sdkMarker = (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class<?>[] {IMarker.class},
                (proxy, method, args) -> {
                    if ("setAnchor".equals(method.getName())) {
                        anchor[0] = args[0];
                        anchor[1] = args[1];
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });

        new RVMarker(sdkMarker).setAnchor(0.5f, 0.5f);

        assertEquals(0.5f, (Float) anchor[0], 0f);
        assertEquals(0.5f, (Float) anchor[1], 0f);
    }
}
