/*
 * Maps a contest award type, and for TOP awards a rank, to a drawable resource ID, returning 0
 * when no icon applies.
 */
package com.valrinor.hsdesigncore.utils

import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesignapi.model.AwardType

object ContestUtil {

    fun getAwardResId(awardType: AwardType?, rank: Int?): Int {
        return when (awardType) {
            // Only TOP awards use the rank: ranks 1 to 6 each pick their own icon, and any other
            // rank, including null, gives 0.
            AwardType.TOP -> when (rank) {
                1 -> R.drawable.hs_ic_contest_award_top_v_1
                2 -> R.drawable.hs_ic_contest_award_top_v_2
                3 -> R.drawable.hs_ic_contest_award_top_v_3
                4 -> R.drawable.hs_ic_contest_award_top_v_4
                5 -> R.drawable.hs_ic_contest_award_top_v_5
                6 -> R.drawable.hs_ic_contest_award_top_v_6
                else -> 0
            }
            AwardType.POP -> R.drawable.hs_ic_content_award_v_hot
            AwardType.CREATIVE -> R.drawable.hs_ic_content_award_v_cool
            else -> 0
        }
    }
}
