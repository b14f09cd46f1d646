/*
 * Checks the map implementation that a map view built on the Robolectric application returns. A
 * marker added through the map is listed with its attached object and position until it is
 * removed. The span helper returns the midpoint of two corners, and it returns null when either
 * corner is missing. JUnit makes a new test instance for each method, so each test starts with a
 * fresh map from the field initializer.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model.MarkerOptionsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AMapImplTest {

    /**
     * A new map is built per test method, so the marker list starts empty in each test.
     */
    private final AMapImpl map = (AMapImpl) new MapViewImpl(RuntimeEnvironment.getApplication()).getMap();

    @Test
    public void markerAddedThroughTheMapIsListedUntilRemoved() {
        IMarker marker = map.addMarker(new MarkerOptionsImpl().position(new LatLngImpl(30.25, 120.15)).title("shop"));
        assertNotNull(marker);
        marker.setObject("tag");

        List<IMarker> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals("tag", markers.get(0).getObject());
        assertEquals(30.25, markers.get(0).getPosition().latitude(), 1e-9);

        // The marker is removed through the listed copy and not the original reference, and
        // getMarkers is read again afterwards to confirm the list is empty.
        markers.get(0).remove();
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void spanOfTwoPointsIsCenteredBetweenThem() {
        // The center is (30+31)/2 = 30.5 and (120+121)/2 = 120.5; only the second element of the
        // returned pair is checked here.
        ILatLng center = map.getDistanceAndLatLng(10, 400, 400, 18,
                new LatLngImpl(30.0, 120.0), new LatLngImpl(31.0, 121.0)).second;
        assertEquals(30.5, center.latitude(), 1e-9);
        assertEquals(120.5, center.longitude(), 1e-9);
    }

    @Test
    public void spanNeedsBothPoints() {
        // A null second corner makes the whole result null, not a pair with a null center.
        assertNull(map.getDistanceAndLatLng(10, 400, 400, 18, new LatLngImpl(30.0, 120.0), null));
    }
}
