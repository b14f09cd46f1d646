/*
 * Carries one exchangeable gift entry with every field nullable; the companion holds plain Int
 * codes for giftType values and for the per-group type sub-codes.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryGiftExchangeDetail(
    val giftType: Int?,
    val giftId: Int?,
    val name: String?,
    val nameMdsKey: String?,
    val nameMdsKeyValue: String?,
    val num: Int?,
    val unit: String?,
    val currencyName: String?,
    val currencyNum: Int?,
    val smallIcon: String?,
    val bigIcon: String?,
    val bgIcon: String?,
    val type: Int?
) : Serializable {
    companion object {
        const val GIFT_TYPE_MEMBERSHIPS = 1
        const val GIFT_TYPE_MEMBERSHIPS_TYPE_STYLER = 1

        const val GIFT_TYPE_MEMBERSHIPS_TYPE_MASTER = 2

        /**
         * Same value as the Styler memberships sub-code, so a type value only has meaning together
         * with giftType.
         */
        const val GIFT_TYPE_RENDERS = 2
        const val GIFT_TYPE_RENDERS_TYPE_4K = 1
        const val GIFT_TYPE_RENDERS_TYPE_12K = 2

        const val GIFT_TYPE_POINTS = 3

        /**
         * Placed after POINTS but still a renders sub-code; it equals GIFT_TYPE_POINTS, so compare
         * it with type, not giftType.
         */
        const val GIFT_TYPE_RENDERS_TYPE_720P = 3

        const val GIFT_TYPE_RENDERS_TYPE_AIGC = 4

        const val GIFT_TYPE_RENDERS_TYPE_540P = 6

        const val GIFT_TYPE_RENDERS_TYPE_TICKETS = 7
    }
}
