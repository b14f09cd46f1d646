/*
 * Checks the version comparison helpers: dotted parts compare as integers, a missing part counts
 * as zero, and a null or non-numeric version makes both the greater and the less check false.
 */
package com.talvario.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionCompareUtilsTest {

    @Test
    public void partsCompareAsNumbers() {
        // Compared as text, "1.10" would sort before "1.9"; compared as numbers, 10 beats 9.
        assertTrue(VersionCompareUtils.isVersionGreater("1.10", "1.9"));
        assertTrue(VersionCompareUtils.isVersionLess("1.9", "1.10"));
        assertFalse(VersionCompareUtils.isVersionGreater("1.9", "1.10"));
    }

    @Test
    public void trailingZeroPartIsEqualAndOtherTrailingPartDecides() {
        assertTrue(VersionCompareUtils.isVersionEqual("1.2", "1.2.0"));
        assertTrue(VersionCompareUtils.isVersionLess("1.2", "1.2.3"));
        assertTrue(VersionCompareUtils.isVersionGreater("1.2.3", "1.2"));
    }

    @Test
    public void aNonZeroExtraPartBeforeATrailingZeroDecides() {
        assertTrue(VersionCompareUtils.isVersionGreater("1.2.1.0", "1.2"));
        assertTrue(VersionCompareUtils.isVersionLess("1.2", "1.2.1.0"));
        assertFalse(VersionCompareUtils.isVersionEqual("1.2", "1.2.1.0"));
    }

    @Test
    public void badVersionIsNeitherGreaterNorLess() {
        assertFalse(VersionCompareUtils.isVersionGreater(null, "1.0"));
        assertFalse(VersionCompareUtils.isVersionLess("1.x", "1.0"));
    }
}
