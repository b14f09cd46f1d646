/*
 * One banner design with a name, an avatar and a phone image, each of which may be null.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSResAppLoginBannerItem(
    val name: String?,
    val avatar: String?,
    val imagePhone: String?
) : Serializable
