/*
 * Serializable content of a published chat; every field defaults to null except liked, which
 * defaults to false.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PublishChatChatData(
    val id: String? = null,
    val image: String? = null,
    val likeCount: Int? = null,
    val liked: Boolean? = false,
    val title: String? = null,
    val imageRatio: String? = null,
    val imageScale: String? = null
) : Serializable
