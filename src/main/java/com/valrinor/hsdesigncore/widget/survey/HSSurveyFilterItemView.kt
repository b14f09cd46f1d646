/*
 * A text view drawn as one survey option. Its text is left-aligned and vertically centred, with
 * padding and fake-bold paint. Its background and text colour both change with the view's selected
 * state, so setting isSelected is enough to switch its look.
 */
package com.valrinor.hsdesigncore.widget.survey

import android.content.res.ColorStateList
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.talvario.android.common.toDp

class HSSurveyFilterItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleInt: Int = 0,
) : AppCompatTextView(context, attributeSet, styleInt) {
    /**
     * All padding values are passed through toDp before use.
     */
    init {
        gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        setPadding(
            toDp(22),
            toDp(14),
            toDp(22),
            toDp(16),
        )
        paint.isFakeBoldText = true
        configureSelectable()
    }

    fun configureSelectable() {
        // StateListDrawable uses the first entry that matches. The selected entry must come before
        // the empty-state entry, which matches any state; otherwise the selected look would never
        // show.
        this.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                setColor(Color.parseColor("#FFFFFFFF"))
                cornerRadius = toDp(8).toFloat()
                setStroke(toDp(1), Color.BLACK)
            })
            addState(intArrayOf(), GradientDrawable().apply {
                setColor(Color.parseColor("#80FFFFFF"))
                cornerRadius = toDp(8).toFloat()
                setStroke(toDp(1), Color.WHITE)
            })
        }
        // The same first-match rule applies here: the first row is for the selected state and the
        // second is the default.
        this.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(0xFF171C21.toInt(), 0xFF777777.toInt())
            )
        )
        // The size is given in dip units, so it does not follow the user's font scale the way sp
        // would.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }
}
