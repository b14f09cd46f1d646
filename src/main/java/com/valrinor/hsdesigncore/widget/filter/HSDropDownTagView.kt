/*
 * Pill-shaped tag view showing a cluster name beside an arrow. It acts as the pop callback: on
 * show it flips the arrow up and sets a shape with only the top corners rounded, and on dismiss it
 * restores the down arrow and clears that background.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valrinor.hsdesigncore.databinding.LayoutDropDownTagViewBinding
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil
import com.taobao.hsresource.R

class HSDropDownTagView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleInt: Int = 0
) : FrameLayout(context, attributeSet, styleInt), HSDropDownPopFragment.IHSDropDownPopCallback {

    /**
     * Kept so onDropDownPopShow can build its shape with the latest colour.
     */
    private var dropDownBgColor: Int = Color.WHITE

    private val binding =
        LayoutDropDownTagViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs before any setter, so the initial pill is always white with 20dp corners.
        binding.root.background = ColorUtil.rectDrawable(dropDownBgColor, 20.toDp())
        binding.tvDropDownTagName.paint.isFakeBoldText = true
        this.setPadding(0, 0, 0, 6.toDp())
    }

    /**
     * Replaces the pill background immediately and remembers the colour for the next show.
     */
    fun setDropDownBgColor(color: Int) {
        dropDownBgColor = color
        binding.root.background = ColorUtil.rectDrawable(color, 20.toDp())
    }

    var dropDesignWorkMode: Boolean = false

    override fun onDropDownPopShow() {
        binding.ivDropDownTagIndicator.setImageResource(R.drawable.hs_ic_pure_arrow_up)
        // Only the top corners are rounded while the pop is shown
        background = ColorUtil.rectDrawable(
            dropDownBgColor,
            floatArrayOf(
                16.toDp().toFloat(), 16.toDp().toFloat(),
                16.toDp().toFloat(), 16.toDp().toFloat(),
                0f, 0f, 0f, 0f
            )
        )
    }

    override fun onDropDownPopDismiss() {
        binding.ivDropDownTagIndicator.setImageResource(R.drawable.hs_ic_pure_arrow_down)
        // Removes the shape set on show.
        background = null
    }

    fun onUpdate(cluster: HSDropDownTagItemUiState?) {
        // A null cluster clears the label.
        binding.tvDropDownTagName.text = cluster?.name
    }

}
