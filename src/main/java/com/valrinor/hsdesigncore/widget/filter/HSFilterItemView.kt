/*
 * Draws a pill-shaped, bold, centred filter tag whose background and text colour follow the view's
 * selected state.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil

internal class HSFilterItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleInt: Int = 0
) : AppCompatTextView(context, attributeSet, styleInt) {

    init {
        gravity = Gravity.CENTER
        setPadding(16.toDp(), 6.toDp(), 16.toDp(), 6.toDp())
        paint.isFakeBoldText = true
        // Default look: a light grey stroke on a colour value of 0, which is fully transparent.
        setTagColor(0xFFE0E0E0.toInt(), 0)
    }

    /**
     * Can be called again to restyle the tag; it rebuilds both state lists, so colours set earlier
     * are replaced.
     */
    fun setTagColor(tagStrokeColor: Int, tagNoSelectedColor: Int) {
        val selectedDrawable = StateListDrawable()
        selectedDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            ColorUtil.rectDrawable(0xFF171C21.toInt(), 20.toDp())
        )

        val bg = GradientDrawable()
        bg.setColor(tagNoSelectedColor)
        bg.cornerRadius = 20.toDp().toFloat()
        bg.setStroke(1.toDp(), tagStrokeColor)

        // The empty state set matches any state, so it must come after the selected entry, or it
        // would always be chosen.
        selectedDrawable.addState(intArrayOf(), bg)
        background = selectedDrawable

        // Text is white when selected and dark otherwise; each state array pairs by position with
        // a colour.
        setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf() // default state
                ),
                intArrayOf(
                    Color.WHITE,
                    0xFF171C21.toInt()
                )
            )
        )
    }

}
