/*
 * Holds one render's detail fields, each nullable; unlike its neighbours, not Serializable.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep

@Keep
data class RenderDetailData(
    val hdr: String?,
    val height: Int?,
    val width: Int?,
    val id: String?,
    val sunlight: String?,
    val uid: String?
)
