/*
 * Pairs a nullable resource rule with nullable resource content as one serializable item.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResAppPersonContent (
    val resourceRule: ResAppPersonResourceRule?,
    val resourceContent: ResAppPersonResourceContent?
): Serializable
