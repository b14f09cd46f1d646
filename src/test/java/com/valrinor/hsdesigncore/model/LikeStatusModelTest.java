/*
 * Checks the like state that toggle flips, with the count moving by one and never going below
 * zero, and the mapping from business type to like type.
 */
package com.valrinor.hsdesigncore.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LikeStatusModelTest {

    private static LikeStatusModel model(boolean liked, int count) {
        // Only liked and count vary. The id, bizType 2, the source name and the two null trailing
        // arguments are fixed.
        return new LikeStatusModel("d1", liked, count, 2, "app_design_detail", null, null);
    }

    @Test
    public void toggleLikesThenUnlikes() {
        LikeStatusModel model = model(false, 4);
        model.toggle();
        assertTrue(model.isLiked());
        assertEquals(5, model.getLikeCount());
        model.toggle();
        assertFalse(model.isLiked());
        assertEquals(4, model.getLikeCount());
    }

    @Test
    public void unlikeNeverGoesBelowZero() {
        // Unliking at count 0 clears liked but leaves the count at 0 rather than -1.
        LikeStatusModel model = model(true, 0);
        model.toggle();
        assertFalse(model.isLiked());
        assertEquals(0, model.getLikeCount());
    }

    @Test
    public void likeFromNegativeCountStartsAtZero() {
        // Liking from -3 would give -2, but the result is raised to 0.
        LikeStatusModel model = model(false, -3);
        model.toggle();
        assertEquals(0, model.getLikeCount());
    }

    @Test
    public void likeTypeFollowsBizType() {
        // bizType 2 maps to 102 and 4 maps to 101, while null gives 8.
        assertEquals(102, LikeStatusModel.Companion.bizTypeToLikeType(2));
        assertEquals(101, LikeStatusModel.Companion.bizTypeToLikeType(4));
        assertEquals(8, LikeStatusModel.Companion.bizTypeToLikeType(null));
    }
}
