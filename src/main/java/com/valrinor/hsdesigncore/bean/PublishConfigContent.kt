/*
 * Groups two nullable lists of publish tag settings, each entry a PublishConfigData.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PublishConfigContent(
    val data: List<PublishConfigData>?,
    val imageTexthashTagIds: List<PublishConfigData>?,
) : Serializable
