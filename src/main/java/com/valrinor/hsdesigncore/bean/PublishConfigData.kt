/*
 * Describes one publish tag with its name, id, business type, content block, icon link and two key
 * values.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PublishConfigData(
    val tagName: String?,
    val tagId: Int?,
    val bizType: Int?,
    val contentBlock: Int?,
    val icon: String?, // image link
    val contentMdsKeyValue: String?,
    val titleMdsKeyValue: String?,
) : Serializable
