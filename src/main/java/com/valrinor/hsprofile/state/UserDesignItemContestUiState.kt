/*
 * Serializable UI state for one contest entry of a design. getAwardResId maps the award type and
 * rank to a drawable id, and returns 0 when no image applies.
 */
package com.valrinor.hsprofile.state

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.AwardType
import com.valrinor.hsprofile.R
import java.io.Serializable

@Keep
data class UserDesignItemContestUiState(
    val id: String,
    val name: String,
    val isAwarded: Boolean,
    val awardType: AwardType?,
    val rank: Int?,
    val status: Int?
) : Serializable {
    /**
     * 获取显示的奖励图片
     */
    fun getAwardResId(): Int {
        // A null awardType, or any type other than TOP, POP or CREATIVE, reaches the else branch
        // and gives 0.
        return when (awardType) {
            AwardType.TOP -> {
                // Only ranks 1 to 6 have a TOP image. For example, rank 3 gives top_h_3, while
                // rank 7 or a null rank gives 0.
                when (rank) {
                    1 -> R.drawable.hs_ic_contest_award_top_h_1
                    2 -> R.drawable.hs_ic_contest_award_top_h_2
                    3 -> R.drawable.hs_ic_contest_award_top_h_3
                    4 -> R.drawable.hs_ic_contest_award_top_h_4
                    5 -> R.drawable.hs_ic_contest_award_top_h_5
                    6 -> R.drawable.hs_ic_contest_award_top_h_6
                    else -> 0
                }
            }

            // POP and CREATIVE ignore rank.
            AwardType.POP -> R.drawable.hs_ic_contest_award_h_hot
            AwardType.CREATIVE -> R.drawable.hs_ic_contest_award_h_cool
            else -> 0
        }
    }
}
