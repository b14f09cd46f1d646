/*
 * Starts or pauses the view with id playId in each visible RecyclerView row once scrolling goes
 * idle. playVideo walks the visible rows of a LinearLayoutManager and passes each view it finds to
 * onStart or onPause.
 */
package com.talvario.android.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollCalculatorHelper<T: View>(private val playId: Int, private val onStart: (T) -> Unit, private val onPause: (T) -> Unit, private val visibleCount: Int?) {
    fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view)
        }
    }

    /**
     * 播放视频
     */
    fun playVideo(view: RecyclerView) {
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val firstCompleteVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastCompleteVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

        var mStartItem = false
        var count = 0

        // Runs i from 0 to last minus first visible position, e.g. positions 4..7 give i = 0..3.
        for (i in 0..(lastVisibleItem - firstVisibleItem)) {

            // Only the first fully visible row qualifies; mStartItem sends every later row to the
            // pause branch.
            if (!mStartItem && (firstVisibleItem + i >= firstCompleteVisibleItem && firstVisibleItem + i <= lastCompleteVisibleItem)) {
                mStartItem = true

                layoutManager.getChildAt(i)?.let {
                    visibleCount?.run {
                        // count is still 0 here, so a visibleCount of 0 or less pauses this row; a
                        // null visibleCount starts it.
                        if (count < this) {
                            it.findViewById<T>(playId)?.let(onStart)
                            count ++
                        } else {
                            it.findViewById<T>(playId)?.let(onPause)
                        }
                    } ?: it.findViewById<T>(playId)?.let(onStart)
                }
            } else {
                layoutManager.getChildAt(i)?.let {
                    it.findViewById<T>(playId)?.let(onPause)
                }
            }
        }
    }
}
