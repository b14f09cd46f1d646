/*
 * Starts MyHomeRefreshService and checks that getBridgeClass returns MyHomeRefreshPlugin only for
 * the exact name IHEMyHome, and returns null for a longer name or for null.
 */
package com.taobao.homeai.myhome.windvane;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyHomeRefreshServiceTest {

    @Test
    public void onlyTheHomePageBridgeNameGetsTheRefreshPlugin() {
        MyHomeRefreshService service = Robolectric.setupService(MyHomeRefreshService.class);

        assertSame(MyHomeRefreshPlugin.class, service.getBridgeClass("IHEMyHome"));
        assertNull(service.getBridgeClass("IHEMyHome2"));
        assertNull(service.getBridgeClass(null));
    }
}
