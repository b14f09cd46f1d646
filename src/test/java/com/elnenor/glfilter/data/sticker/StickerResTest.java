/*
 * Checks StickerRes ordering and timing. setStickerSubRes takes parts keyed by name,
 * getOrderStickerRes returns them sorted by tier and then by layer, and calculateMaxDuration gives
 * the longest total frame time of any single part. An empty map leaves the order null and the
 * duration 0.
 */
package com.elnenor.glfilter.data.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StickerResTest {

    /**
     * Builds a part whose frames are lambdas that each return one fixed duration; the null second
     * argument is passed as it stands.
     */
    private static StickerSubResWrap part(String name, int tier, int layer, int... frameDurations) {
        ArrayList<IFrameInfo> frames = new ArrayList<>();
        for (int d : frameDurations) {
            frames.add(() -> d);
        }
        return new StickerSubResWrap(name, null, tier, layer, frames);
    }

    @Test
    public void partsDrawByTierThenLayerAndTheLongestPartSetsTheDuration() {
        HashMap<String, IStickerSubResWrap> parts = new HashMap<>();
        parts.put("hat", part("hat", 2, 0, 100, 100));
        parts.put("glasses", part("glasses", 1, 5, 40));
        // Worked example: mouth (tier 1, layer 1) comes before glasses (tier 1, layer 5), and hat
        // (tier 2) comes last. The durations are hat 100+100=200, glasses 40 and mouth 4x50=200,
        // so the maximum is 200.
        parts.put("mouth", part("mouth", 1, 1, 50, 50, 50, 50));
        StickerRes res = new StickerRes();

        res.setStickerSubRes(parts);

        ArrayList<String> order = new ArrayList<>();
        for (Map.Entry<String, IStickerSubResWrap> entry : res.getOrderStickerRes()) {
            order.add(entry.getKey());
        }
        assertEquals(Arrays.asList("mouth", "glasses", "hat"), order);
        // The durations sum exactly, so the assertion uses a zero tolerance.
        assertEquals(200f, res.calculateMaxDuration(), 0f);
    }

    @Test
    public void anEmptyPartListLeavesNoDrawingOrder() {
        StickerRes res = new StickerRes();
        res.setStickerSubRes(new HashMap<>());
        assertNull(res.getOrderStickerRes());
        assertEquals(0f, res.calculateMaxDuration(), 0f);
    }
}
