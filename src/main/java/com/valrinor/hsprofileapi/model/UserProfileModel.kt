/*
 * Holds one user's profile as an immutable data class, with derived display strings and named
 * constants for the memberType and firstTabType values.
 */
package com.valrinor.hsprofileapi.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming it, and Serializable allows Java object
 * serialization.
 */
@Keep
data class UserProfileModel(
    val uid: String,
    val valrinorId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val gender: UserGender,
    val herostyler: Boolean,
    val userDescription: String,
    val followingCount: Int,
    val followerCount: Int,
    val likeCount: Int,
    val designCount: Int,
    val following: Boolean,//UserDetail Page,Is it  followed by the viewer？
    val blockStatus: Int,
    val vip: Boolean,
    val vipExpireTime: Long,
    val subscriptionVip: Boolean,
    val fixMonthDurationDay: Int,
    val created: Long,//create time
    val memberType: Int, // 2-pro，3-master
    val purposes: List<String>?,
    val totalScores: String?,
    val firstTabType: Int,
    val shareUrl: String?
) : Serializable {

    companion object {

        const val MEMBER_TYPE_PRO = 2

        const val MEMBER_TYPE_MASTER = 3

        const val FIRST_TAB_TYPE_DESIGN = 1

        const val FIRST_TAB_TYPE_TOPIC = 2

    }

    /**
     * Joins with one space even when a part is empty, so "Ann" and "" give "Ann ".
     */
    fun getFullName() = "$firstName $lastName"

    fun getDisplayValrinorId() = "@$valrinorId"

    // true for accounts created after the fixed cutoff timestamp (ms)
    fun getHideV1() = created > 1654185600000L

}
