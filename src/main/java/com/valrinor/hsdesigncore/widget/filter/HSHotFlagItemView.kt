/*
 * Draws a centered, bold, pill-shaped text chip whose look follows the view's selected state. The
 * init block sets gravity, padding and bold text, then calls configureSelectable, which installs a
 * state-keyed background and text color; callers only toggle isSelected to switch between the
 * filled and outlined looks.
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

/**
 * HS热点标记 item view
 */
class HSHotFlagItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setPadding(10.toDp(), 6.toDp(), 10.toDp(), 6.toDp())
        paint.isFakeBoldText = true
        configureSelectable()
    }

    fun configureSelectable() {
        minWidth = 52.toDp()
        // StateListDrawable uses the first entry whose states match, so the selected entry must be
        // added before the empty catch-all.
        val bgDrawable = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                ColorUtil.rectDrawable(0x14000000, 20.toDp())
            )

            // An empty state set matches every state, so this outlined, transparent pill is the
            // look whenever the chip is not selected.
            addState(
                intArrayOf(),
                GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                    cornerRadius = 20.toDp().toFloat()
                    setStroke(1.toDp(), 0xFFE0E0E0.toInt())
                }
            )
        }

        background = bgDrawable

        // Same ordering rule as the background: selected text is dark, every other state falls
        // through to grey.
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(0xFF1C1C1C.toInt(), 0xFF666666.toInt())
            )
        )
    }
}
