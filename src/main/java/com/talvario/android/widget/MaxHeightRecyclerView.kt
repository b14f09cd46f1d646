/*
 * Limits a RecyclerView's measured height to a pixel cap read from the maxHeight attribute,
 * passing onMeasure an AT_MOST spec when the parent allows more or sets no bound.
 */
package com.talvario.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.talvario.kotlinframework.R

class MaxHeightRecyclerView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        styleInt: Int= 0
) : RecyclerView(context, attributeSet, styleInt) {
    /**
     * Stays -1 without the attribute; zero or less disables the cap.
     */
    private var maxHeight = -1
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView)
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight,  maxHeight)
        typedArray.recycle()
    }


    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Example: a cap of 300 turns EXACTLY 500 into AT_MOST 300, while AT_MOST 200 passes
        // through unchanged.
        val capHeight = maxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightSpec) > maxHeight)
        super.onMeasure(widthSpec, if (capHeight) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec)
    }
}
