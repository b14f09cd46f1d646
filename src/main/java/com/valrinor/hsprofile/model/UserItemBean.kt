/*
 * Serializable user profile summary holding names, avatar, description, follow state, design and
 * follower counts, membership flag and medal data; every field is nullable.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.MedalListLimitResponse
import java.io.Serializable

@Keep
data class UserItemBean(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val valrinorId: String?,
    val avatar: String?,
    val description: String?,
    val isHero: Boolean?,
    val jumpUrl: String?,
    val isfollowing: Boolean?,
    val designCount: Int?,
    val followerCount: Int?,
    val stylerMemberShip: Boolean?,
    val userMedal: MedalListLimitResponse?
) : Serializable
