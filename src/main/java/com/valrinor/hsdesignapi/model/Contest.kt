/*
 * Serializable contest entry linking a design and a user to vote totals, award state and a status
 * code; status has no default and must be passed. The companion's status codes drive the edit
 * check, and getAwardType turns the nullable awardType integer into an AwardType through
 * toAwardType.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable
import kotlin.jvm.JvmStatic

@Keep
data class Contest(
        val id: String? = null,
        val title: String? = null,
        val designId: String? = null,
        val userId: String? = null,
        val voteScore: String? = null,
        val voteTotalCount: String? = null,
        val isAwarded: Boolean = false,
        val rank: Int = 0,
        val awardType: Int? = 1,
        val status: Int?
) : Serializable {
    companion object {
        private const val CONTEST_STATUS_NEW = 0
        private const val CONTEST_STATUS_NOT_STARTED = 1
        private const val CONTEST_STATUS_IN_PROGRESS = 2
        private const val CONTEST_STATUS_VOTING = 3
        private const val CONTEST_STATUS_WAITING_AWARDS = 4
        private const val CONTEST_STATUS_AWARDED = 5

        /**
         * 作品评奖中（CONTEST_STATUS_WAITING_AWARDS）或已颁奖（CONTEST_STATUS_AWARDED）时不允许编辑参赛作品。
         */
        @JvmStatic
        fun canEdit(status: Int?): Boolean {
            // Returns false only for status 4 or 5; null and every other value, including codes
            // outside 0 to 5, allow editing.
            return (status == null || status != CONTEST_STATUS_WAITING_AWARDS) &&
                    (status == null || status != CONTEST_STATUS_AWARDED)
        }
    }

    fun getAwardType(): AwardType {
        return awardType.toAwardType()
    }
}
