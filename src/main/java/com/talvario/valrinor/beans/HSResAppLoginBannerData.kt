/*
 * Holds one banner entry's nullable resource content, one level inside
 * HSResAppLoginBannerResponse.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSResAppLoginBannerData(
    val resourceContent: HSResAppLoginBannerResourceContent?
) : Serializable
