package com.valrinor.hsprofile.enumeration

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Cutting an image of one ratio ([from]) down to a narrower one ([to]) hides a strip on each
 * side; [weight] is the width of one strip as a share of the image's width, (1 - to/from) / 2,
 * rounded half-up to four decimal places. Only narrower targets are listed, as only those are
 * offered for an image.
 */
enum class VideoRatioTransformMaskLayerEnum(val from: VideoRatioEnum, val to: VideoRatioEnum) {
    R_2_1_TO_4_3(VideoRatioEnum.R_2_1, VideoRatioEnum.R_4_3),
    R_2_1_TO_1_1(VideoRatioEnum.R_2_1, VideoRatioEnum.R_1_1),
    R_2_1_TO_3_4(VideoRatioEnum.R_2_1, VideoRatioEnum.R_3_4),
    R_2_1_TO_9_16(VideoRatioEnum.R_2_1, VideoRatioEnum.R_9_16),
    R_4_3_TO_1_1(VideoRatioEnum.R_4_3, VideoRatioEnum.R_1_1),
    R_4_3_TO_3_4(VideoRatioEnum.R_4_3, VideoRatioEnum.R_3_4),
    R_4_3_TO_9_16(VideoRatioEnum.R_4_3, VideoRatioEnum.R_9_16),
    R_1_1_TO_3_4(VideoRatioEnum.R_1_1, VideoRatioEnum.R_3_4),
    R_1_1_TO_9_16(VideoRatioEnum.R_1_1, VideoRatioEnum.R_9_16),
    R_3_4_TO_9_16(VideoRatioEnum.R_3_4, VideoRatioEnum.R_9_16);

    val weight: BigDecimal? = BigDecimal.ONE
        .subtract(to.ratioWh.divide(from.ratioWh, 4, RoundingMode.HALF_UP))
        .divide(BigDecimal(2), 4, RoundingMode.HALF_UP)

    companion object {
        /** The strips for cutting [from] down to [to]; null when [to] is not narrower. */
        fun getItem(from: VideoRatioEnum, to: VideoRatioEnum): VideoRatioTransformMaskLayerEnum? =
            values().firstOrNull { it.from == from && it.to == to }
    }
}
