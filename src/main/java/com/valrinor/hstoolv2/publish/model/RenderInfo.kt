/*
 * Carries a render's cover URL and type; link, description and title default to null.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

@Keep
data class RenderInfo(
    val coverUrl: String?,
    val renderType: String?,
    val link: String? = null,
    val description: String? = null,
    val title: String? = null,
)
