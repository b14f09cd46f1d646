/*
 * Mutable Serializable profile record; memberType and userMedal have no defaults, so every
 * constructor call must supply them.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.MedalListLimitResponse
import java.io.Serializable

@Keep
data class Author(
    var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var valrinorId: String? = null,
    var isHero: Boolean = false,
    var followersCount: Int = 0,
    var followingCount: Int = 0,
    var avatar: String? = null,
    var description: String? = null,
    var jumpUrl: String? = null,
    var stylerMemberShip: Boolean = false,
    var isFollowing: Boolean = false,
    var stylerMember: Boolean = false,
    var memberType: Int,
    var userMedal: MedalListLimitResponse?
) : Serializable {
    /**
     * Recomputed on each read; null parts become empty, so a missing last name leaves a trailing
     * space and both missing yield one space.
     */
    val fullName: String
        get() = (firstName ?: "") + " " + (lastName ?: "")
}
