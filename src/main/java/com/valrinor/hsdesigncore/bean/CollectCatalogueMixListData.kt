/*
 * Serializable catalogue entry in which every field is nullable; toUiState reads itemList for its
 * image and data defaults.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CollectCatalogueMixListData(
    val id: String?,
    val name: String?,
    val total: Int?,
    val description: String?,
    val createTime: Long?,
    val modifyTime: Long?,
    val itemList: List<PublishChatData>?
) : Serializable
