package com.valrinor.hsdesignapi.model

/**
 * Null source fields become empty strings so the snapshot holds no null text. An author object is
 * always built, with all-empty fields when author is null.
 */
fun DesignBean.toSnapshot(): DesignSnapshot = DesignSnapshot(
    caseId = id.orEmpty(),
    coverUrl = image.orEmpty(),
    version = toolVersion.orEmpty(),
    name = title.orEmpty(),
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
 * Design fields come from the nested data, but author, caseFrom and bizType come from this
 * wrapper. A null data leaves every design text field empty.
 */
fun FeedAlsoLikeData.toSnapshot(): DesignSnapshot = DesignSnapshot(
    caseId = data?.id.orEmpty(),
    coverUrl = data?.image.orEmpty(),
    version = data?.toolVersion.orEmpty(),
    name = data?.title.orEmpty(),
    description = data?.description.orEmpty(),
    modified = data?.modified.toString(),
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
 * Flat author fields; the whole authorName goes into firstName and lastName stays empty. Missing
 * version and caseFrom fall back to "5" and 2.
 */
fun FeedInfoData.toSnapshot(): DesignSnapshot = DesignSnapshot(
    caseId = caseId.orEmpty(),
    coverUrl = coverUrl.orEmpty(),
    version = version ?: "5",
    name = name.orEmpty(),
    description = description.orEmpty(),
    modified = modified.toString(),
    author = DesignAuthorSnapshot(
        id = authorId.orEmpty(),
        avatar = authorAvatar.orEmpty(),
        firstName = authorName.orEmpty(),
        lastName = ""
    ),
    caseFrom = caseFrom ?: 2,
    bizType = 0
)
