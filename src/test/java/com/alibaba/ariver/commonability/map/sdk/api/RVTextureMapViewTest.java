/*
 * Builds an RVTextureMapView on the application context and moves its map's camera to a point at
 * zoom 15. It then adds a two-point geodesic polyline and checks that the camera and the line read
 * back what was set.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The mini-app map view: its map moves the camera and draws lines on the default 3D map. */
@RunWith(RobolectricTestRunner.class)
public class RVTextureMapViewTest {

    @Test
    public void theMapMovesItsCameraAndKeepsALineWithItsPoints() {
        RVTextureMapView view = new RVTextureMapView(RuntimeEnvironment.getApplication());
        RVAMap map = view.getMap();
        assertNotNull(map);

        // newLatLngZoom sets the target and the zoom in one update, and both read back as given.
        map.moveCamera(RVCameraUpdateFactory.newLatLngZoom(new RVLatLng(map, 31.2, 121.5), 15f));
        RVCameraPosition camera = map.getCameraPosition();
        assertEquals(31.2, camera.target.getLatitude(), 1e-6);
        assertEquals(121.5, camera.target.getLongitude(), 1e-6);
        assertEquals(15f, camera.zoom, 0f);

        RVPolyline line = map.addPolyline(new RVPolylineOptions(map).setGeodesic(true)
                .setPoints(Arrays.asList(new RVLatLng(map, 31.2, 121.5), new RVLatLng(map, 31.3, 121.6))));
        // The line keeps both points, and the second one's latitude of 31.3 shows they stay in
        // order.
        assertEquals(2, line.getPoints().size());
        assertEquals(31.3, line.getPoints().get(1).getLatitude(), 1e-6);
    }
}
