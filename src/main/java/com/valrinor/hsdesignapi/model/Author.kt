/*
 * Serializable author profile record; every field has a default, so instances can be built from
 * partial data, and only avatar can be reassigned.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Author(
        val id: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val nickName: String? = null,
        val valrinorId: String? = null,
        val isHero: Boolean = false,
        val followersCount: Int = 0,
        val followingCount: Int = 0,
        val designCount: Int = 0,
        var avatar: String? = null,
        val description: String? = null,
        val jumpUrl: String? = null,
        val stylerMemberShip: Boolean = false,
        val isFollowing: Boolean = false,
        val memberType: Int? = 0,
        val userMedal: MedalListLimitResponse? = null
) : Serializable {

    fun fullName(): String {
        // A null part becomes empty text but the space stays, e.g. firstName "Ann" with a null
        // lastName gives "Ann ".
        return "${firstName ?: ""} ${lastName ?: ""}"
    }
}
