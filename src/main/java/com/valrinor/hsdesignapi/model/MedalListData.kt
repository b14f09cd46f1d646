/*
 * Describes one medal with its classification, type, three image URLs, ownership and read state,
 * all nullable.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MedalListData(
    val id: String?,
    val name: String?,
    val description: String?,

    val medalClassifyCode: String?,
    val medalClassifyName: String?,

    val medalTypesCode: String?,
    val medalTypesName: String?,
    val sort: Int?,
    val acquiredConditionCount: Int?,
    val normalImageUrl: String?,
    val smallImageUrl: String?,
    val grayImageUrl: String?,
    val alreadyHave: Boolean?,
    val readTime: Long?,
    val readFlag: Int?,
    val medalAwardTime: Long?
) : Serializable
