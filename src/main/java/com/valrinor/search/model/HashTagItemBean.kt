/*
 * Serializable hashtag record holding a tag id, a name and a design count.
 */
package com.valrinor.search.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HashTagItemBean(
    val tagId: String,
    val tagName: String,
    val designCount: String
) : Serializable
