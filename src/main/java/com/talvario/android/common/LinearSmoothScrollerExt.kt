/*
 * Smooth scroller that aligns the target view with the start, center or end of the scrolling box,
 * as fixed at construction, at a set time per pixel.
 */
package com.talvario.android.common

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class LinearSmoothScrollerExt constructor(
    context: Context,
    private val snapPreferenceExtExt: SnapPreferenceExt
) : LinearSmoothScroller(context) {

    companion object {
        private const val MILLISECONDS_PER_INCH = 80f
    }

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // The snapPreference RecyclerView passes is ignored in favour of snapPreferenceExtExt.
        return when (snapPreferenceExtExt) {
            SnapPreferenceExt.Center -> {
                (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
            }
            SnapPreferenceExt.Start -> {
                boxStart - viewStart
            }
            SnapPreferenceExt.End -> {
                boxEnd - viewEnd
            }
        }
    }

    /**
     * 80 ms per inch divided by densityDpi: at 160 dpi each pixel takes 0.5 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        //设置每个px滑动的 ms
        return MILLISECONDS_PER_INCH / (displayMetrics!!.densityDpi)
    }
}
