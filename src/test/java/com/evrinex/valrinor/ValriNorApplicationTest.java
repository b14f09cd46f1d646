/*
 * Checks ValriNorApplication built around the test application. getApp returns that application,
 * and isPid is false on the default screen but true when the resource qualifiers make the screen
 * large or xlarge.
 */
package com.evrinex.valrinor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ValriNorApplicationTest {

    @Test
    public void theProxyHandsOutTheApplicationItWasMadeWith() {
        ValriNorApplication proxy = new ValriNorApplication(RuntimeEnvironment.getApplication());
        // getApp is read statically after construction and must return the very application that
        // was passed in.
        assertSame(RuntimeEnvironment.getApplication(), ValriNorApplication.getApp());
        assertFalse(proxy.isPid());
    }

    @Test
    @Config(qualifiers = "large")
    public void aLargeScreenCountsAsATablet() {
        assertTrue(new ValriNorApplication(RuntimeEnvironment.getApplication()).isPid());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void anExtraLargeScreenCountsAsATablet() {
        assertTrue(new ValriNorApplication(RuntimeEnvironment.getApplication()).isPid());
    }
}
