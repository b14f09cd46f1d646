/*
 * Holds the author data shown on a design item, including badges, follow state, membership level
 * and medal.
 */
package com.valrinor.hsdesigncore.state

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.MedalListLimitResponse

@Keep
data class DesignItemAuthorUiState(
    val id: String,
    val avatar: String,
    val name: String,
    val isHero: Boolean,
    val isVip: Boolean,
    val isFollowing: Boolean,
    val memberType: Int?,
    val userMedal: MedalListLimitResponse?,

    ) {

    companion object {
        /**
         * These are known values for memberType, which may also be null or another number.
         */
        const val MEMBER_TYPE_PRO = 2
        const val MEMBER_TYPE_MASTER = 3
    }

}
