/*
 * Describes one banner as text fields plus an Int image. Every field but image may be null, and
 * only resourceCode can be reassigned after construction.
 */
package com.valrinor.hsdesign.mvi.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DesignBannerItem(
    val id : String?,
    val image: Int,
    val subTitle: String?,
    val mainTitle: String?,
    val btnText: String?,
    val btnColor: String?,
    val tagText: String?,
    val jumpUrl: String?,
    val backgroundImage: String?,
    val fontColor: String?,
    val subTitleMdsKeyValue: String?,
    var resourceCode: String?
) : Serializable
