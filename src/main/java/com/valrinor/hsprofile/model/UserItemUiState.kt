/*
 * Turns a UserItemBean into the display state for one user row: the extension fills every field
 * from the bean, replaces nulls with empty text or false, and lets each call site override any
 * argument.
 */
package com.valrinor.hsprofile.model

import android.net.Uri
import androidx.annotation.Keep
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hsdesignapi.model.MedalListLimitResponse
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.value

/**
 * The optional click hooks stay null unless a caller passes them, and because they are data class
 * properties they take part in equality.
 */
@Keep
data class UserItemUiState(
    val id: String,
    val name: String,
    val valrinorId: String,
    val avatar: String,
    val subDescription: String,
    val isHero: Boolean,
    val isFollowing: Boolean,
    val followEnable: Boolean,
    val isVip: Boolean,
    val jumpUrl: String,
    val userMedal: MedalListLimitResponse? = null,
    val beforeClickItem: (() -> Unit)?,
    val beforeClickFollowView: (() -> Unit)?
)

/**
 * Defaults are computed from the receiver on each call: null first and last names still keep the
 * separating space (null and null give " "), a null valrinorId gives "@", and followEnable needs
 * IHSProfileApi registered in ApiCenter.apiMap, since the cast fails on a missing entry.
 */
fun UserItemBean.toUiState(
    id: String = this.id ?: "",
    name: String = "${this.firstName ?: ""} ${this.lastName ?: ""}",
    valrinorId: String = "@${this.valrinorId ?: ""}",
    avatar: String = this.avatar ?: "",
    subDescription:String = HSFormatUtils.formatUserSubDescription(this.followerCount ?: 0, this.designCount ?: 0),
    isHero: Boolean = this.isHero.value(),
    isFollowing: Boolean = this.isfollowing.value(),
    // The current user cannot follow themselves
    followEnable: Boolean = this.id != (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
    isVip: Boolean = this.stylerMemberShip.value(),
    jumpUrl: String = Uri.parse("talvario://m.talvario.com/userProfile").buildUpon()
        .appendQueryParameter("uid", this.id).build().toString(),
    userMedal: MedalListLimitResponse? = this.userMedal,
    beforeClickItem: (() -> Unit)? = null,
    beforeClickFollowView: (() -> Unit)? = null
) = UserItemUiState(
    id = id,
    name = name,
    valrinorId = valrinorId,
    avatar = avatar,
    subDescription = subDescription,
    isHero = isHero,
    isFollowing = isFollowing,
    followEnable = followEnable,
    isVip = isVip,
    jumpUrl = jumpUrl,
    userMedal = userMedal,
    beforeClickItem = beforeClickItem,
    beforeClickFollowView = beforeClickFollowView,
)
