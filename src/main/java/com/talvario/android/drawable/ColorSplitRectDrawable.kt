/*
 * Draws the bounds as a row of full-height rectangles, one per non-null color, side by side left
 * to right. Alpha and color filter changes are applied to every paint, so they affect all blocks
 * alike.
 */
package com.talvario.android.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 等分矩形宽，N个颜色绘制N个矩形块
 */
class ColorSplitRectDrawable(colorList: List<Int?>) : Drawable() {

    /**
     * Null colors are dropped here, so the block count equals the number of non-null entries, and
     * a block's index matches its paint's index.
     */
    @JvmField
    val paintList = colorList.filterNotNull().map {
        Paint().apply { color = it }
    }.toList()

    override fun draw(canvas: Canvas) {
        val size = paintList.size
        // With no paints nothing is drawn, which also avoids dividing by zero below.
        if (size == 0) return
        val width = bounds.width()
        val w = width / size
        // Integer division leaves a remainder that goes to the last block. For example, width 10
        // with 3 colors gives w = 3 and offsetW = 4, so the blocks span 0–3, 3–6 and 6–10.
        val offsetW = width - w * (size - 1)
        repeat(size) {
            val right = if (it == size - 1) {
                width
            } else {
                (it + 1) * w
            }
            val left = if (it == size - 1) {
                width - offsetW
            } else w * it
            canvas.drawRect(
                (bounds.left + left).toFloat(),
                bounds.top.toFloat(),
                (bounds.left + right).toFloat(),
                bounds.bottom.toFloat(),
                paintList[it]
            )
        }
    }

    override fun setAlpha(alpha: Int) {
        paintList.forEach { it.alpha = alpha }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paintList.forEach { it.colorFilter = colorFilter }
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
