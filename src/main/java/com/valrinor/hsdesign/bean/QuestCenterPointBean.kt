/*
 * Builds the claim dialog's UI state from a gift-exchange detail, replacing null fields with 0 or
 * empty text and filling the labels from app string resources.
 */
package com.valrinor.hsdesign.bean

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R

/**
 * Kotlin evaluates defaults in order, so tag, dialogMsg and exchangeTxt use any tag or canExchange
 * the caller passes; the tip is hidden only for giftType 2 with type 4 and giftType 1 with type 1.
 */
fun QueryGiftExchangeDetail.toDialogUiState(
    giftType: Int = this.giftType ?: 0,
    giftId: Int = this.giftId ?: 0,
    type: Int = this.type ?: 0,
    smallIcon: String = this.smallIcon ?: "",
    bigIcon: String = this.bigIcon ?: "",
    bgIcon: String = this.bgIcon ?: "",
    name: String = this.nameMdsKeyValue ?: "",
    tag: String = when {
        // For giftType 2 a num of 3 gives "x 3", and a null num gives "x 0".
        this.giftType == 2 -> "x ${this.num ?: 0}"
        // For giftType 1 a num of 7 gives "7 " followed by the days string; any other giftType
        // gives an empty tag.
        this.giftType == 1 -> "${this.num ?: 0} " +
                AppGlobals.getApplication().getString(R.string.hs_mgm_claim_styler_days)
        else -> ""
    },
    tipIsShow: Boolean = !(this.giftType == 2 && this.type == 4) &&
            !(this.giftType == 1 && this.type == 1),
    costCount: String = (this.currencyNum ?: 0).toString(),
    costUnit: String = AppGlobals.getApplication().getString(R.string.hs_mgm_claim_referral_gift),
    canExchange: Boolean = true,
    exchangeTxt: String = if (canExchange) {
        // Because canExchange defaults to true, the claim label is used unless the caller passes
        // false.
        AppGlobals.getApplication().getString(R.string.hs_mgm_btn_claim)
    } else {
        // This label is used only when the caller passes canExchange as false.
        AppGlobals.getApplication().getString(R.string.hs_mgm_btn_no_claim)
    },
    dialogMsg: Spanned = HtmlCompat.fromHtml(
        AppGlobals.getApplication().getString(
            R.string.hs_mgm_claim_text_tip,
            (this.currencyNum ?: 0).toString(),
            "${this.name ?: ""} $tag"
        ),
        HtmlCompat.FROM_HTML_MODE_COMPACT
    )
): QueryGiftExchangeDetailUIState = QueryGiftExchangeDetailUIState(
    giftType = giftType,
    giftId = giftId,
    type = type,
    smallIcon = smallIcon,
    bigIcon = bigIcon,
    bgIcon = bgIcon,
    name = name,
    tag = tag,
    tipIsShow = tipIsShow,
    costCount = costCount,
    costUnit = costUnit,
    canExchange = canExchange,
    exchangeTxt = exchangeTxt,
    dialogMsg = dialogMsg
)
