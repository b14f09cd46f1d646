/*
 * Wraps nullable resource content, which in turn holds the poster config list.
 */
package com.valrinor.hsdesigncore.share

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PosterShareConfigResource(
    val resourceContent:PosterShareConfigBeanData?
):Serializable
