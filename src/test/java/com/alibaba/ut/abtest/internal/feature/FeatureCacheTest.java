/*
 * Adds FeatureDO items to a FeatureCache and reads them back by type and value, covering expiry
 * and a type the cache does not keep.
 */
package com.alibaba.ut.abtest.internal.feature;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.ut.abtest.bucketing.feature.FeatureType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureCacheTest {

    /**
     * Builds a Crowd-type feature with the given value and expiry time.
     */
    private static FeatureDO crowd(String value, long expiredTime) {
        FeatureDO featureDO = new FeatureDO();
        featureDO.setFeatureType(FeatureType.Crowd.name());
        featureDO.setFeatureValue(value);
        featureDO.setExpiredTime(expiredTime);
        return featureDO;
    }

    @Test
    public void aCrowdFeatureIsKeptUntilItExpires() {
        FeatureCache cache = new FeatureCache();
        // An expiry time of 0 keeps the item findable: it does not count as expired.
        FeatureDO forever = crowd("vip", 0);
        cache.addItem(forever);
        assertSame(forever, cache.getItem(FeatureType.Crowd, "vip"));

        // An expiry one minute before now counts as already past, so the item is added but never
        // returned.
        FeatureDO expired = crowd("old", System.currentTimeMillis() - 60_000);
        cache.addItem(expired);
        assertNull(cache.getItem(FeatureType.Crowd, "old"));
    }

    @Test
    public void featuresOfOtherTypesAreNotCached() {
        FeatureCache cache = new FeatureCache();
        FeatureDO other = crowd("x", 0);
        other.setFeatureType("Tag");
        cache.addItem(other);
        // A feature whose type string is Tag is not found under Crowd, even with the same value.
        assertNull(cache.getItem(FeatureType.Crowd, "x"));
    }
}
