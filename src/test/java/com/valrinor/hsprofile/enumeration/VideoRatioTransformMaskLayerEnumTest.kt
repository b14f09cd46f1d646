package com.valrinor.hsprofile.enumeration

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The side strips hidden when the video setting cuts an image to a narrower ratio. */
class VideoRatioTransformMaskLayerEnumTest {

    @Test
    fun cuttingToANarrowerRatioHidesEqualStripsOnBothSides() {
        // 2:1 cut to 1:1 keeps the middle half, a quarter on each side goes.
        assertEquals(BigDecimal("0.2500"), VideoRatioTransformMaskLayerEnum.getItem(VideoRatioEnum.R_2_1, VideoRatioEnum.R_1_1)?.weight)
        assertEquals(BigDecimal("0.2188"), VideoRatioTransformMaskLayerEnum.getItem(VideoRatioEnum.R_1_1, VideoRatioEnum.R_9_16)?.weight)
    }

    @Test
    fun aWiderOrTheSameRatioHidesNothing() {
        assertNull(VideoRatioTransformMaskLayerEnum.getItem(VideoRatioEnum.R_1_1, VideoRatioEnum.R_2_1))
        assertNull(VideoRatioTransformMaskLayerEnum.getItem(VideoRatioEnum.R_4_3, VideoRatioEnum.R_4_3))
    }
}
