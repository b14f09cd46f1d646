/*
 * Pins down which links count as the main tab. The host and the exact path decide; the scheme, a
 * trailing slash and a query string do not. A longer path, another host or a null URI is rejected.
 */
package com.talvario.android.homepage.maintab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrangeConfigTest {

    @Test
    public void onlyATabsHostAndPathCount() {
        assertTrue(OrangeConfig.isMainTabURI(Uri.parse("demoapp://m.demoapp.example/home")));
        assertTrue(OrangeConfig.isMainTabURI(Uri.parse("https://m.demoapp.example/home/?from=push")));
        assertFalse(OrangeConfig.isMainTabURI(Uri.parse("demoapp://m.demoapp.example/homeProxy")));
        assertFalse(OrangeConfig.isMainTabURI(Uri.parse("demoapp://other.example/home")));
        assertFalse(OrangeConfig.isMainTabURI(null));
    }
}
