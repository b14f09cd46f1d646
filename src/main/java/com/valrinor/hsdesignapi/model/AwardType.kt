/*
 * Enum of award kinds, each carrying an integer value, that resolves display text, color and icon
 * by switching on the constant; ordinals do not match values.
 */
package com.valrinor.hsdesignapi.model

import android.graphics.Color
import com.talvario.android.common.stringRes
import com.taobao.hsresource.R

enum class AwardType(val value: Int) {
    TOP(2),
    POP(4),
    CREATIVE(3),
    NONE(0);

    fun getDisplayName(size: Int): String {
        return when (this) {
            // Only TOP appends size to its string, e.g. size 3 gives the top label followed by 3;
            // NONE falls to the else branch and gets empty text.
            TOP -> R.string.contest_award_top.stringRes() + size
            POP -> R.string.contest_award_pop.stringRes()
            CREATIVE -> R.string.contest_award_creative.stringRes()
            else -> ""
        }
    }

    fun getDisplayColor(): Int {
        return when (this) {
            TOP -> Color.rgb(255, 92, 0)
            POP -> Color.rgb(21, 203, 123)
            CREATIVE -> Color.rgb(56, 101, 255)
            NONE -> Color.BLACK
        }
    }

    fun getIconResource(): Int {
        return when (this) {
            TOP -> R.drawable.ic_hs_icon_award_top
            POP -> R.drawable.ic_hs_icon_award_popularity
            CREATIVE -> R.drawable.ic_hs_icon_award_creative
            // NONE reuses the TOP icon.
            NONE -> R.drawable.ic_hs_icon_award_top
        }
    }
}
