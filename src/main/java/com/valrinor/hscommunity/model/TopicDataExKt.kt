/*
 * Converts a design-detail author into DesignItemAuthorUiState. Every parameter defaults to the
 * receiver's field, so callers override only what they need; null id or avatar become "".
 */
package com.valrinor.hscommunity.model

import com.valrinor.hscommunity.detail.bean.DesignDetailInfo
import com.valrinor.hsdesignapi.model.MedalListLimitResponse
import com.valrinor.hsdesigncore.state.DesignItemAuthorUiState
import com.talvario.android.common.value

fun DesignDetailInfo.Author.toUiState(
    id: String = this.id.orEmpty(),
    avatar: String = this.avatar.orEmpty(),
    name: String = this.fullName,
    isHero: Boolean = this.isHero,
    isVip: Boolean = this.stylerMemberShip.value(),
    isFollowing: Boolean = this.isFollowing,
    memberType: Int? = this.memberType,
    userMedal: MedalListLimitResponse? = this.userMedal,
): DesignItemAuthorUiState {
    // Arguments are positional; isHero, isVip and isFollowing are all Boolean, so swapping them
    // would still compile.
    return DesignItemAuthorUiState(
        id,
        avatar,
        name,
        isHero,
        isVip,
        isFollowing,
        memberType,
        userMedal
    )
}
