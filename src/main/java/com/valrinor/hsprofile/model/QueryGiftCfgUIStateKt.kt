/*
 * Builds a display state for one gift configuration from the record and the user's coin balance.
 * Every field is a default parameter that callers may override. Null fields fall back to 0 or
 * empty text, and labels come from app string resources. Later defaults reuse earlier ones: the
 * button text follows canExchange, and the dialog message embeds tag.
 */
package com.valrinor.hsprofile.model

import android.text.Spanned

import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT

import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R

fun QueryGiftConfigsDetail.toUiState(
    remainCoins: Int,
    giftType: Int = this.giftType ?: 0,
    giftId: Int = this.giftId ?: 0,
    type: Int = this.type ?: 0,
    smallIcon: String = this.smallIcon ?: "",
    bigIcon: String = this.bigIcon ?: "",
    bgIcon: String = this.bgIcon ?: "",
    name: String = this.nameMdsKeyValue ?: "",
    tag: String = when (this.giftType) {
        // Gift type 2 shows a count, so num 3 gives "x 3". Gift type 1 shows num followed by the
        // days label.
        2 -> {
            "x ${this.num ?: 0}"
        }
        1 -> {
            "${this.num ?: 0} ${
                AppGlobals.getApplication().getString(R.string.hs_mgm_claim_styler_days)
            }"
        }
        else -> ""
    },
    tipIsShow: Boolean = if (this.giftType == 2) {
        // The tip is hidden only for type 4 under gift type 2, or type 1 under gift type 1.
        this.type != 4
    } else if (this.giftType == 1) {
        this.type != 1
    } else {
        true
    },
    costCount: String = "${this.currencyNum ?: 0}",
    costUnit: String = AppGlobals.getApplication()
        .getString(R.string.hs_mgm_claim_referral_gift),
    canExchange: Boolean = remainCoins >= (this.currencyNum ?: Int.MAX_VALUE),
    exchangeTxt: String = if (canExchange) {
        // A null currencyNum is compared as Int.MAX_VALUE, which blocks claiming. For example, 50
        // coins against a cost of 80 also picks the no-claim text.
        AppGlobals.getApplication().getString(R.string.hs_mgm_btn_claim)
    } else {
        AppGlobals.getApplication().getString(R.string.hs_mgm_btn_no_claim)
    },
    dialogMsg: Spanned = HtmlCompat
        .fromHtml(
            AppGlobals.getApplication().getString(
                R.string.hs_mgm_claim_text_tip,
                "${this.currencyNum ?: 0}",
                "${this.name ?: ""} $tag"
            ),
            FROM_HTML_MODE_COMPACT
        ),
): QueryGiftCfgUIState {
    // The arguments are positional, so their order must match the QueryGiftCfgUIState constructor.
    return QueryGiftCfgUIState(
        giftType,
        giftId,
        type,
        smallIcon,
        bigIcon,
        bgIcon,
        name,
        tag,
        tipIsShow,
        costCount,
        costUnit,
        canExchange,
        exchangeTxt,
        dialogMsg
    )
}
