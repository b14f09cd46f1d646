/*
 * Builds an RVLatLng on an AMap3D SDK context and checks that it returns exactly the latitude and
 * longitude it was given, with zero tolerance.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import static org.junit.Assert.assertEquals;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RVLatLngTest {

    @Test
    public void aPointOnThe3DMapIsMadeByItsDefaultFactory() {
        RVLatLng latLng = new RVLatLng(new RVMapSDKContext(MapSDKContext.MapSDK.AMap3D), 30.25, 120.5);
        assertEquals(30.25, latLng.getLatitude(), 0);
        assertEquals(120.5, latLng.getLongitude(), 0);
    }
}
