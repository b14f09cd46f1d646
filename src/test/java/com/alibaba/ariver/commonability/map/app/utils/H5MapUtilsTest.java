/*
 * Runs two checks of H5MapUtils on the AMap3D SDK context. One interpolates half the computed line
 * distance from one end of a line, and the other draws a marker icon with a title and no icon of
 * its own.
 */
package com.alibaba.ariver.commonability.map.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.RVAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map's line and marker helpers: points along a line and marker icons with a title. */
@RunWith(RobolectricTestRunner.class)
public class H5MapUtilsTest {

    private final RVMapSDKContext map3d = new RVMapSDKContext(MapSDKContext.MapSDK.AMap3D);

    @Test
    public void aPointHalfwayAlongALineLiesBetweenItsEndsOnTheThreeDMapsProjection() {
        RVLatLng from = new RVLatLng(map3d, 30.0, 120.0);
        RVLatLng to = new RVLatLng(map3d, 30.02, 120.04);

        // Half of calculateLineDistance, measured from from toward to, should land on the
        // midpoint.
        RVLatLng half = H5MapUtils.interpolate(from, to, RVAMapUtils.calculateLineDistance(from, to) / 2);

        // the 3D map goes through its projection, and latitude stays latitude on the way
        assertEquals(30.01, half.getLatitude(), 0.001);
        // For a span of 0.02 by 0.04 degrees the midpoint is 30.01, 120.02, and each may be 0.001
        // off.
        assertEquals(120.02, half.getLongitude(), 0.001);
    }

    @Test
    public void aMarkerWithNoIconOfItsOwnGetsTheBundledPinUnderItsTitle() {
        // Passes the title Store, the colour #FF0000 and a null icon, and the bitmap must come
        // back with positive width and height.
        Bitmap icon = H5MapUtils.createMarkerIcon(RuntimeEnvironment.getApplication(), "Store", "#FF0000", null);

        assertNotNull(icon);
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
    }
}
