/*
 * Carries a comment author's profile, follow counts, block status and medal data as a serializable
 * data class, with a helper that joins the names.
 */
package com.valrinor.hscommunity.comment

import com.valrinor.hsdesignapi.model.MedalListLimitResponse
import java.io.Serializable

data class Author(
    var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var valrinorId: String? = null,
    var isHero: Boolean? = false,
    var followersCount: Int? = 0,
    var followingCount: Int? = 0,
    var designCount: Int? = 0,
    var avatar: String? = null,
    var description: String? = null,
    var jumpUrl: String? = null,
    var isFollowing: Boolean = false,
    var blockStatus: Int = 0,
    var stylerMemberShip: Boolean = false,
    val userMedal: MedalListLimitResponse? = null
) : Serializable {

    /**
     * Null names become empty strings but the space is always kept, so firstName "Ana" alone gives
     * "Ana " and both null give " ".
     */
    fun getFullName(): String {
        return (firstName ?: "") + " " + (lastName ?: "")
    }

}
