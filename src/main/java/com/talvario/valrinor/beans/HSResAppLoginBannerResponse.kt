/*
 * Top of the banner nesting: a nullable list of HSResAppLoginBannerData entries.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSResAppLoginBannerResponse(
    val data: List<HSResAppLoginBannerData>?
) : Serializable
