/*
 * Holds what a published chat card shows, such as title, image, likes and author, together with
 * its tap callbacks; only onLikeClick is required, and it returns a LikeStatusModel.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import com.valrinor.hsdesigncore.model.LikeStatusModel
import java.io.Serializable

@Keep
data class PublishChatUiState(
    val id: String?,
    val title: String?,
    val image: String?, // content image
    val imageScale: String, // content image scale
    val likeCount: Int,
    val liked: Boolean,
    val data: PublishChatData?,
    val author: PublishChatAuthorData?,
    val onLikeClick: (() -> LikeStatusModel),
    val avatarClick: (() -> Unit)?,
    val detailClick: (() -> Unit)?,
    val likeClick: (() -> Unit)?,
    val titleClick: (() -> Unit)?,
    val editClick: (() -> Unit)?,
    val delClick: (() -> Unit)?,
) : Serializable {
    // Compares the displayed content only, ignoring data and the click callbacks
    fun equals(other: PublishChatUiState?): Boolean {
        // This overloads equals rather than overriding it, so == still uses the data class
        // comparison of every property.
        if (other != null) {
            // Two states that differ only in data or in any lambda compare equal here.
            return this.id == other.id && this.title == other.title && this.image == other.image
                    && this.imageScale == other.imageScale && this.likeCount == other.likeCount
                    && this.liked == other.liked && this.author == other.author
        }
        // Reached only when other is null, so the identity check gives false.
        return super.equals(other)
    }
}
