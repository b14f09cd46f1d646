package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * 标签
 *
 * @param tagId 标签Id
 * @param tagName 标签名，可为空
 * @param tagType 标签类型
 */
@Keep
data class Tags(
    val tagId: Int = 0,
    val tagName: String? = null,
    val tagType: Int = 0
) : Serializable
