/*
 * Holds one item's like state and count, keyed by id. toggle changes both together, and equality
 * and hashing use only id, so models differing only in like state or count compare equal.
 */
package com.valrinor.hsdesigncore.model

import java.io.Serializable
import kotlin.math.max

data class LikeStatusModel(
    val id: String,
    /**
     * 点赞状态
     */
    var isLiked: Boolean,
    /**
     * 点赞数
     */
    var likeCount: Int,
    /**
     * 案例来源
     */
    val caseFrom: Int = 2,
    val sourceType: String,
    val likeTargetType: Int? = null,
    val likeTargetId: String? = null
) : Serializable {
    fun toggle() {
        if (isLiked) {
            isLiked = false
            // Unliking a count of 0 keeps it at 0 rather than going to -1.
            likeCount = max(likeCount - 1, 0)
        } else {
            isLiked = true
            // A negative count such as -3 becomes 0 here, not -2.
            likeCount = max(likeCount + 1, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is LikeStatusModel) {
            return this.id == other.id
        }
        // Any non-LikeStatusModel, including null, falls back to identity comparison.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        /**
         * Maps 2 to 102 and 4 to 101. Null and every other value give 8.
         */
        fun bizTypeToLikeType(bizType: Int?): Int {
            return when (bizType) {
                2 -> 102
                4 -> 101
                else -> 8
            }
        }
    }
}
