/*
 * Flattens three source types into DesignSnapshot, a serializable record whose fields are all
 * non-null. Each converter replaces missing strings with empty text and builds a
 * DesignAuthorSnapshot from whatever author data its source has.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DesignSnapshot(
    val id: String,
    val image: String,
    val toolVersion: String,
    val title: String,
    val description: String,
    val modified: String,
    val author: DesignAuthorSnapshot,
    val caseFrom: Int,
    val bizType: Int
) : Serializable

/**
 * modified is a non-null Long here, so an unset value becomes "0" rather than an empty string.
 */
fun DesignBean.toSnapshot(): DesignSnapshot = DesignSnapshot(
    id = id.orEmpty(),
    image = image.orEmpty(),
    toolVersion = toolVersion.orEmpty(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    modified = modified.toString(),
    author = DesignAuthorSnapshot(
        id = author?.id.orEmpty(),
        avatar = author?.avatar.orEmpty(),
        firstName = author?.firstName.orEmpty(),
        lastName = author?.lastName.orEmpty()
    ),
    caseFrom = caseFrom,
    bizType = bizType
)

/**
 * Design fields come from the nested data object, while author, caseFrom and bizType come from the
 * receiver itself. A null data object or a null modified gives empty strings.
 */
fun FeedAlsoLikeData.toSnapshot(): DesignSnapshot = DesignSnapshot(
    id = data?.id.orEmpty(),
    image = data?.image.orEmpty(),
    toolVersion = data?.toolVersion.orEmpty(),
    title = data?.title.orEmpty(),
    description = data?.description.orEmpty(),
    modified = data?.modified?.toString().orEmpty(),
    author = DesignAuthorSnapshot(
        id = author?.id.orEmpty(),
        avatar = author?.avatar.orEmpty(),
        firstName = author?.firstName.orEmpty(),
        lastName = author?.lastName.orEmpty()
    ),
    caseFrom = caseFrom,
    bizType = bizType
)

/**
 * Missing version becomes "5" and missing caseFrom becomes 2. The single authorName goes into
 * firstName with lastName left blank, and bizType is always 0.
 */
fun FeedInfoData.toSnapshot(): DesignSnapshot = DesignSnapshot(
    id = caseId.orEmpty(),
    image = coverUrl.orEmpty(),
    toolVersion = version ?: "5",
    title = name.orEmpty(),
    description = description.orEmpty(),
    modified = modified?.toString().orEmpty(),
    author = DesignAuthorSnapshot(
        id = authorId.orEmpty(),
        avatar = authorAvatar.orEmpty(),
        firstName = authorName.orEmpty(),
        lastName = ""
    ),
    caseFrom = caseFrom ?: 2,
    bizType = 0
)
