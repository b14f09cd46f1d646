/*
 * Serializable author record for a published chat; every field is nullable and defaults to null.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PublishChatAuthorData(
    val id: String? = null,
    val valrinorId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
) : Serializable
