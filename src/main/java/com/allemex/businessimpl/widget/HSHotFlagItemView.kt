/*
 * Builds a centered, bold text chip whose background and text color both switch on the selected
 * state. Both state lists are installed once in the constructor, so callers only need to toggle
 * isSelected.
 */
package com.allemex.businessimpl.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil

/**
 * 热点话题
 */
class HSHotFlagItemView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, styleInt: Int = 0
) : AppCompatTextView(context, set, styleInt) {
    init {
        gravity = Gravity.CENTER
        (10.toDp()).let { setPadding(it, 6.toDp(), it, 6.toDp()) }
        paint.isFakeBoldText = true
        configureSelectable()
    }

    fun configureSelectable() {
        minWidth = 90.toDp()
        val corner = 20.toDp()
        background = StateListDrawable().apply {
            // StateListDrawable uses the first entry that matches. The empty state set added after
            // this entry matches every state, so it must stay last or the 0xff1c1c1c fill would
            // never show.
            addState(
                intArrayOf(android.R.attr.state_selected),
                ColorUtil.rectDrawable(0xff1c1c1c.toInt(), corner),
            )
            addState(IntArray(0), ColorUtil.rectDrawable(Color.WHITE, corner))
        }
        // The same first-match rule applies here: selected text is white, and any other state uses
        // 0xffa8a8a8.
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), IntArray(0)),
                intArrayOf(Color.WHITE, 0xffa8a8a8.toInt())
            )
        )
    }

}
