/*
 * Checks that MapStorageClient.INSTANCE keeps a location given through setLocation and hands it to
 * the handler passed to requestLocation, with screenX and screenY holding the two coordinates.
 */
package com.alibaba.ariver.commonability.map.app.storage;

import static org.junit.Assert.assertEquals;

import com.alibaba.ariver.commonability.map.sdk.api.mapcore.RVDPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapStorageClientTest {

    private static RVDPoint point(double x, double y) {
        RVDPoint point = new RVDPoint();
        point.screenX = x;
        point.screenY = y;
        return point;
    }

    private static RVDPoint requestLocation() {
        final RVDPoint[] answer = new RVDPoint[1];
        MapStorageClient.INSTANCE.requestLocation(null, data -> answer[0] = data);
        // Reading answer[0] right after the call works only if the handler runs before
        // requestLocation returns; otherwise this returns null.
        return answer[0];
    }

    @Test
    public void aStoredLocationComesBackThroughTheHandler() {
        MapStorageClient.INSTANCE.setLocation(null, point(120.5, 30.25));
        RVDPoint stored = requestLocation();
        assertEquals(120.5, stored.screenX, 0);
        assertEquals(30.25, stored.screenY, 0);

        // -1 marks a missing coordinate, so the handler refuses it and the stored one stays
        MapStorageClient.INSTANCE.setLocation(null, point(-1, 10));
        // screenX still reads 120.5 after the refused update.
        assertEquals(120.5, requestLocation().screenX, 0);
    }
}
