/*
 * Pairs a background image with a font color, both nullable strings.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResourceRule(
    val bgImage:String?,
    val fontColor:String?
):Serializable
