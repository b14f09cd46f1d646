/*
 * Wraps a nullable list of poster share configs, serializable and kept by @Keep.
 */
package com.valrinor.hsdesigncore.share

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PosterShareConfigBeanData(
    val data:List<PosterShareConfigData>?
):Serializable
