/*
 * Reduces a width and height to a ratio string by their greatest common divisor; 1920 and 1080
 * share 120, giving 16:9.
 */
package com.valrinor.hstoolapi.util

import java.math.BigInteger

object MathUtil {

    fun calcRatioByWh(width: Int, height: Int): String {
        val gcd = BigInteger
            .valueOf(width.toLong())
            .gcd(BigInteger.valueOf(height.toLong()))
            .toInt()
        val ratioWidth = if (gcd > 1) width / gcd else width
        val ratioHeight = if (gcd > 1) height / gcd else height
        return "$ratioWidth:$ratioHeight"
    }
}
