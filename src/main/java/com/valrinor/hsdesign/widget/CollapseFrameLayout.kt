/*
 * Resizes registered views to a given height while keeping the first child's aspect ratio, and
 * tells an optional listener whether that height exceeds the layout's minimum height. Views come
 * in through addResizeViewView and the listener through setExpand, and each updateHeight call
 * drives the resize.
 */
package com.valrinor.hsdesign.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * 可折叠的view，高度变化时让添加的view跟随缩放
 */
class CollapseFrameLayout : LinearLayout {
    private val viewList = mutableListOf<View>()
    /**
     * Holds the first child's size, read on the first updateHeight call while both are still 0. If
     * the child then measures 0 by 0, the read happens again on the next call.
     */
    private var tvWidth: Int = 0
    private var tvHeight: Int = 0
    private var resizeListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun addResizeViewView(view: View) {
        viewList.add(view)
    }

    fun setExpand(listener: ((Boolean) -> Unit)?) {
        this.resizeListener = listener
    }

    fun updateHeight(height: Int) {
        if (tvWidth == 0 && tvHeight == 0) {
            tvWidth = getChildAt(0).width
            tvHeight = getChildAt(0).height
        }
        resizeViewHeight(height)
    }

    private fun resizeViewHeight(maxHeight: Int) {
        calculateHeight(maxHeight)?.apply {
            viewList.forEach { view ->
                val params = view.layoutParams
                params.height = maxHeight
                params.width = x
                // This runs once per registered view, so with no registered views the listener is
                // never called.
                resizeListener?.invoke(maxHeight > minimumHeight)
                view.layoutParams = params
            }
        }
    }

    private fun calculateHeight(maxHeight: Int): Point? {
        if (tvHeight > 0 && tvWidth > 0) {
            // The width keeps the cached ratio. For example, a 200x100 reference and a maxHeight
            // of 50 give 50/100*200 = 100 wide.
            return Point(((maxHeight.toFloat() / tvHeight) * tvWidth).toInt(), maxHeight)
        }
        return null
    }

}
