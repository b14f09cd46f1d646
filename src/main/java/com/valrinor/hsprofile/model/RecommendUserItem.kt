/*
 * Converts a recommended-user bean into the UI state for one list item, reading every display
 * field from its nested user. Each field is a default parameter, so a caller overrides only the
 * values it needs and the rest are computed here.
 */
package com.valrinor.hsprofile.model

import android.net.Uri
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.value

fun RecommendUserItemBean.toUiState(
    id: String = user?.id.orEmpty(),
    name: String = "${user?.firstName.orEmpty()} ${user?.lastName.orEmpty()}",
    valrinorId: String = user?.valrinorId?.let { "@$it" }.orEmpty(),
    avatar: String = user?.avatar.orEmpty(),
    subDescription: String = HSFormatUtils.formatUserSubDescription(
        user?.followerCount ?: 0,
        user?.designCount ?: 0
    ),
    isHero: Boolean = user?.isHero.value(),
    isFollowing: Boolean = user?.isfollowing.value(),
    // Following is disabled on the signed-in user's own entry
    followEnable: Boolean = user?.id != (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
    isVip: Boolean = user?.stylerMemberShip.value(),
    jumpUrl: String = Uri.parse("talvario://m.talvario.com/userProfile").buildUpon()
        .appendQueryParameter("uid", user?.id).build().toString(),
    designs: List<DesignBean>? = this.designs,
    beforeClickItem: (() -> Unit)? = null,
    beforeClickFollowView: (() -> Unit)? = null
) = RecommendUserItemUiState(
    id, name, valrinorId, avatar, subDescription, isHero, isFollowing, followEnable, isVip,
    jumpUrl, designs ?: emptyList(), beforeClickItem, beforeClickFollowView
)
