/*
 * Groups a nullable list of banner designs under one resource content.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSResAppLoginBannerResourceContent(
    val designs: List<HSResAppLoginBannerItem>?
) : Serializable
