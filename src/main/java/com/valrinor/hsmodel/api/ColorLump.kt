/*
 * Serializable color swatch that pairs a color string with its percentage share.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ColorLump(
    val color: String,
    val percentage: Double
) : Serializable
