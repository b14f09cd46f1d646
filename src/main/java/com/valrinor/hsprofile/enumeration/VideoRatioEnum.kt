/*
 * Describes each supported frame proportion with a string code, a drawable, its integer sides and
 * both ratios precomputed as BigDecimal. The companion lookup turns a code string back into its
 * constant, or null when nothing matches.
 */
package com.valrinor.hsprofile.enumeration

import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.valrinor.hsprofile.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * ratioWh is width divided by height and ratioHw is its inverse, each kept to four decimal places
 * with half-up rounding.
 */
enum class VideoRatioEnum(
    val code: String,
    @DrawableRes val imgResId: Int,
    val width: Int,
    val height: Int,
    val ratioWh: BigDecimal,
    val ratioHw: BigDecimal,
) {
    R_2_1(
        code = "2:1",
        imgResId = R.drawable.ic_proportion_ratio_2_1,
        width = 2,
        height = 1,
        ratioWh = 2.toBigDecimal().divide(1.toBigDecimal(), 4, RoundingMode.HALF_UP),
        ratioHw = 1.toBigDecimal().divide(2.toBigDecimal(), 4, RoundingMode.HALF_UP)
    ),
    /**
     * Here 4/3 rounds to 1.3333 and 3/4 is 0.7500, so multiplying the two gives 0.999975, not
     * exactly one.
     */
    R_4_3(
        code = "4:3",
        imgResId = R.drawable.ic_proportion_ratio_4_3,
        width = 4,
        height = 3,
        ratioWh = 4.toBigDecimal().divide(3.toBigDecimal(), 4, RoundingMode.HALF_UP),
        ratioHw = 3.toBigDecimal().divide(4.toBigDecimal(), 4, RoundingMode.HALF_UP)
    ),
    /**
     * Both ratios are 1.0000 at scale 4, and BigDecimal.equals also compares scale, so compareTo
     * is the check that treats this as equal to 1.
     */
    R_1_1(
        code = "1:1",
        imgResId = R.drawable.ic_proportion_ratio_1_1,
        width = 1,
        height = 1,
        ratioWh = 1.toBigDecimal().divide(1.toBigDecimal(), 4, RoundingMode.HALF_UP),
        ratioHw = 1.toBigDecimal().divide(1.toBigDecimal(), 4, RoundingMode.HALF_UP)
    ),
    R_3_4(
        code = "3:4",
        imgResId = R.drawable.ic_proportion_ratio_3_4,
        width = 3,
        height = 4,
        ratioWh = 3.toBigDecimal().divide(4.toBigDecimal(), 4, RoundingMode.HALF_UP),
        ratioHw = 4.toBigDecimal().divide(3.toBigDecimal(), 4, RoundingMode.HALF_UP)
    ),
    R_9_16(
        code = "9:16",
        imgResId = R.drawable.ic_proportion_ratio_9_16,
        width = 9,
        height = 16,
        ratioWh = 9.toBigDecimal().divide(16.toBigDecimal(), 4, RoundingMode.HALF_UP),
        ratioHw = 16.toBigDecimal().divide(9.toBigDecimal(), 4, RoundingMode.HALF_UP)
    );

    companion object {
        /**
         * Null or empty input returns null; otherwise it returns the first constant whose code
         * equals the input exactly, such as "9:16", else null.
         */
        fun getItemByCode(code: String?): VideoRatioEnum? {
            if (TextUtils.isEmpty(code)) {
                return null
            }
            VideoRatioEnum.values().forEach {
                if (it.code == code) {
                    return@getItemByCode it
                }
            }
            return null
        }
    }
}
