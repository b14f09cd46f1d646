/*
 * Turns a ClaimHistoryBean into the display fields of one claim-history row: a gift name with a
 * quantity suffix, an icon picked by giftType and type, the formatted exchange time, and a colored
 * currency span. toUiState gathers these through default parameters, so a caller can override any
 * field and the rest are computed from the same bean.
 */
package com.valrinor.hsprofile.model

import android.graphics.Color
import android.text.TextUtils
import com.valrinor.hsdesigncore.utils.span.SpanBuild
import com.valrinor.hsprofile.R
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.taobao.hsresource.R as HsR
import java.text.SimpleDateFormat

fun getGiftName(bean: ClaimHistoryBean): String {
    var name = ""
    // With giftShowNum 5, giftType 2 gives the suffix "x 5" and giftType 1 adds the days string;
    // any other type leaves only the gift name.
    val giftDalis = when (bean.giftType) {
        2 -> "x ${bean.giftShowNum ?: 0}"
        1 -> " x ${bean.giftShowNum ?: 0} ${AppGlobals.getApplication().getString(HsR.string.hs_mgm_claim_styler_days)}"
        else -> ""
    }
    name += if (TextUtils.isEmpty(giftDalis)) (bean.giftNameMdsKeyValue ?: "") else "${bean.giftNameMdsKeyValue ?: ""} $giftDalis"

    return name
}

fun getIcon(bean: ClaimHistoryBean): Int {
    // Returns 0 when no case matches; a null giftType falls to the else branch.
    return when (bean.giftType) {
        3 -> R.drawable.ic_claim_history_points
        2 -> when (bean.type) {
            1 -> R.drawable.ic_claim_history_4k
            2 -> R.drawable.ic_claim_history_12k
            3 -> R.drawable.ic_claim_history_720p
            4 -> R.drawable.ic_mgm_claim_rendering_aigc
            else -> 0
        }
        else -> when (bean.type) {
            1 -> R.drawable.ic_claim_history_styler
            2 -> R.drawable.ic_claim_history_master
            else -> 0
        }
    }
}

fun getTimeText(bean: ClaimHistoryBean): String {
    // A null exchangeTime gives empty text.
    val time = bean.exchangeTime ?: return ""
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)
}

fun getCountText(bean: ClaimHistoryBean): SpanBuild {
    return SpanBuild.get().apply {
        // The span stays empty when there is no current activity or currencyNum is null or 0.
        ActivityHelper.getCurrentActivity()?.let { activity ->
            if (bean.currencyNum != null && bean.currencyNum != 0) {
                append("-").setTextColor(Color.parseColor("#73727B"))
                    .append("${bean.currencyNum}").setTextColor(Color.parseColor("#FF5C00"))
                    .append(" ").append(activity.getString(HsR.string.hs_mgm_claim_referral_gift))
            }
        }
    }
}


fun ClaimHistoryBean.toUiState(
    giftName: String = getGiftName(this),
    giftType: Int = this.giftType ?: 0,
    type: Int = this.type ?: 0,
    icon: Int = getIcon(this),
    timeText: String = getTimeText(this),
    countText: SpanBuild = getCountText(this)
): ClaimHistoryUIState {
    return ClaimHistoryUIState(giftName, giftType, type, icon, timeText, countText)
}
