/*
 * Serializable description of one gift offer, with every field nullable, plus companion codes for
 * classifying it first by giftType and then by type.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryGiftConfigsDetail(
    val giftType: Int?,//1：会员，2：渲染，3：积分
    val giftId: Int?,
    val name: String?,
    val nameMdsKey: String?,
    val nameMdsKeyValue: String?,
    val num: Int?,
    val unit: String?,
    val currencyName: String?,
    val currencyNum: Int?,//钱
    val smallIcon: String?,
    val bigIcon: String?,
    val bgIcon: String?,
    val type: Int?,//渲染的分辨率：1：4K，2：12K ,3：720p,4:AIGC
) : Serializable {
    companion object{
        /**
         * These codes are matched against giftType.
         */
        const val GIFT_TYPE_MEMBERSHIPS = 1
        const val GIFT_TYPE_RENDERS = 2
        const val GIFT_TYPE_POINTS = 3

        /**
         * The meaning of type depends on giftType: 1 means styler for memberships but 4K for
         * renders.
         */
        const val GIFT_TYPE_MEMBERSHIPS_TYPE_STYLER = 1
        const val GIFT_TYPE_MEMBERSHIPS_TYPE_MASTER = 2

        const val GIFT_TYPE_RENDERS_TYPE_4K = 1
        const val GIFT_TYPE_RENDERS_TYPE_12K = 2
        const val GIFT_TYPE_RENDERS_TYPE_720P = 3
        const val GIFT_TYPE_RENDERS_TYPE_AIGC = 4
    }

}
