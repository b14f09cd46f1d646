/*
 * Serializable item of a hashtag list, with every field nullable and defaulting to null.
 */
package com.valrinor.hscommunity.mvi.data.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HashTagItemBean(
    val id: String? = null,
    val tagName: String? = null,
    val title: String? = null,
    val backgroundImage: String? = null,
) : Serializable
