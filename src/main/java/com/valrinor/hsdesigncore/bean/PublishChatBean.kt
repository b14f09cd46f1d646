/*
 * Three extension functions turn chat records into a PublishChatUiState, differing only in where
 * each default field value is read from. Missing text becomes an empty string, a missing like
 * count 0 and a missing liked flag false. Each default onLikeClick builds a LikeStatusModel and
 * hands it to HSLikeManager.toggleLike. That lambda reads the receiver's own fields when it runs,
 * not the id, liked or likeCount arguments, so overriding those arguments does not change what a
 * like toggles. Every click callback defaults to null.
 */
package com.valrinor.hsdesigncore.bean

import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsdesigncore.request.DesignLikeClickRequest

/**
 * Reads the receiver's top-level fields and leaves data null by default. The like target type is
 * always the chat constant, whatever the record holds.
 */
fun SearchPublishChatData.toUiState(
    id: String = this.id.orEmpty(),
    title: String = this.title.orEmpty(),
    image: String = this.image.orEmpty(),
    imageScale: String = this.imageScale.orEmpty(),
    likeCount: Int = this.likeCount ?: 0,
    liked: Boolean = this.liked ?: false,
    data: PublishChatData? = null,
    author: PublishChatAuthorData? = this.author,
    onLikeClick: () -> LikeStatusModel = {
        HSLikeManager.toggleLike(
            LikeStatusModel(
                this.id.orEmpty(),
                this.liked == true,
                this.likeCount ?: 0,
                2,
                "app_bbs_design_page",
                DesignLikeClickRequest.LIKE_TARGET_TYPE_CHAT
            )
        )
    },
    avatarClick: (() -> Unit)? = null,
    detailClick: (() -> Unit)? = null,
    likeClick: (() -> Unit)? = null,
    titleClick: (() -> Unit)? = null,
    editClick: (() -> Unit)? = null,
    delClick: (() -> Unit)? = null
): PublishChatUiState =
    PublishChatUiState(
        id,
        title,
        image,
        imageScale,
        likeCount,
        liked,
        data,
        author,
        onLikeClick,
        avatarClick,
        detailClick,
        likeClick,
        titleClick,
        editClick,
        delClick
    )

/**
 * Reads the same fields from the nested data object instead of the top level, while author still
 * comes from the outer record. If data is null, the state gets an empty id and title, 0 likes and
 * false for liked. The data argument still defaults to null, so the nested object is not passed on
 * unless given.
 */
fun SearchPublishChatData.toProfileUiState(
    id: String = this.data?.id.orEmpty(),
    title: String = this.data?.title.orEmpty(),
    image: String = this.data?.image.orEmpty(),
    imageScale: String = this.data?.imageScale.orEmpty(),
    likeCount: Int = this.data?.likeCount ?: 0,
    liked: Boolean = this.data?.liked ?: false,
    data: PublishChatData? = null,
    author: PublishChatAuthorData? = this.author,
    onLikeClick: () -> LikeStatusModel = {
        HSLikeManager.toggleLike(
            LikeStatusModel(
                this.data?.id.orEmpty(),
                this.data?.liked == true,
                this.data?.likeCount ?: 0,
                2,
                "app_bbs_design_page",
                DesignLikeClickRequest.LIKE_TARGET_TYPE_CHAT
            )
        )
    },
    avatarClick: (() -> Unit)? = null,
    detailClick: (() -> Unit)? = null,
    likeClick: (() -> Unit)? = null,
    titleClick: (() -> Unit)? = null,
    editClick: (() -> Unit)? = null,
    delClick: (() -> Unit)? = null
): PublishChatUiState {
    // Arguments are positional, so their order must match the PublishChatUiState constructor. The
    // four String fields can be swapped without a compile error.
    return PublishChatUiState(
        id,
        title,
        image,
        imageScale,
        likeCount,
        liked,
        data,
        author,
        onLikeClick,
        avatarClick,
        detailClick,
        likeClick,
        titleClick,
        editClick,
        delClick
    )
}

/**
 * Takes the id from bizId rather than data.id and passes the receiver itself as data. The like
 * type is derived from bizType through bizTypeToLikeType instead of being fixed to chat.
 */
fun PublishChatData.toUiState(
    id: String = this.bizId.orEmpty(),
    title: String = this.data?.title.orEmpty(),
    image: String = this.data?.image.orEmpty(),
    imageScale: String = this.data?.imageScale.orEmpty(),
    likeCount: Int = this.data?.likeCount ?: 0,
    liked: Boolean = this.data?.liked ?: false,
    data: PublishChatData? = this,
    author: PublishChatAuthorData? = this.author,
    onLikeClick: () -> LikeStatusModel = {
        HSLikeManager.toggleLike(
            LikeStatusModel(
                this.bizId.orEmpty(),
                this.data?.liked == true,
                this.data?.likeCount ?: 0,
                2,
                "app_bbs_design_page",
                LikeStatusModel.bizTypeToLikeType(this.bizType),
            )
        )
    },
    avatarClick: (() -> Unit)? = null,
    detailClick: (() -> Unit)? = null,
    likeClick: (() -> Unit)? = null,
    titleClick: (() -> Unit)? = null,
    editClick: (() -> Unit)? = null,
    delClick: (() -> Unit)? = null
): PublishChatUiState =
    PublishChatUiState(
        id,
        title,
        image,
        imageScale,
        likeCount,
        liked,
        data,
        author,
        onLikeClick,
        avatarClick,
        detailClick,
        likeClick,
        titleClick,
        editClick,
        delClick
    )
