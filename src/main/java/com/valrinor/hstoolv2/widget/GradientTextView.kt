/*
 * Paints text with a horizontal three-colour gradient through a shader on the text paint that
 * spans the view's width. The colours are stored in fields so the shader can be rebuilt whenever
 * the size changes. Before layout the width is 0 and no shader is set, so onSizeChanged applies
 * the gradient once the view has a size.
 */
package com.valrinor.hstoolv2.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talvario.utils.ColorUtil

class GradientTextView : AppCompatTextView {

    private var startColor = 0
    private var endColor =
        0
    private var centerColor = 0

    constructor(context: Context):this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    /**
     * Takes hex colour strings without the leading '#'. For example, "FF0000" becomes "#FF0000",
     * and a string that cannot be parsed falls back to black.
     */
    fun setGradientColors(startColor: String, centerColor: String, endColor: String) {
        this.startColor = ColorUtil.parseColorOrDefault( "#" + startColor, "#000000")
        this.centerColor = ColorUtil.parseColorOrDefault( "#" + centerColor, "#000000")
        this.endColor = ColorUtil.parseColorOrDefault("#" + endColor, "#000000")
        setMyGradientColors(this.startColor, this.centerColor, this.endColor)
    }

    fun setMyGradientColors(
        startColor: Int,
        centerColor: Int,
        endColor: Int
    ) {
        // 宽度为0时不设置渐变
        if (width > 0) {
            // With null positions the three colours are spread evenly: start at x=0, centre at
            // width/2, end at width. CLAMP repeats the edge colours beyond that span.
            val mLinearGradient = LinearGradient(
                0f, 0f, width.toFloat(), 0f, intArrayOf(
                    startColor,
                    centerColor,
                    endColor
                ), null, Shader.TileMode.CLAMP
            )
            paint.shader = mLinearGradient
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader is rebuilt because its end point depends on the width.
        if (w != oldw || h != oldh) {
            setMyGradientColors(startColor, centerColor, endColor)
        }
    }
}
