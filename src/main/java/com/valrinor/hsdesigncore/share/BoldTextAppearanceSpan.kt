/*
 * Text span that applies a text appearance style and then draws the text with simulated bold.
 */
package com.valrinor.hsdesigncore.share

import android.content.Context
import android.text.TextPaint
import android.text.style.TextAppearanceSpan

class BoldTextAppearanceSpan(context: Context?, appearance: Int) :
    TextAppearanceSpan(context, appearance) {

    override fun updateDrawState(ds: TextPaint?) {
        super.updateDrawState(ds)
        // Set after super, so nothing the appearance applies can undo it; a null paint is skipped.
        ds?.isFakeBoldText = true
    }
}
