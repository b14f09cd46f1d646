package com.valrinor.hstoolapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Publish Design Extras
 */
@Keep
data class PublishDesignExtras(
    val id: String,
    val title: String?,
    val description: String?,
    val tags: List<String>?,
    val image: String?
) : Serializable
