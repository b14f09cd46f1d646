/*
 * autoPlay attaches a scroll listener that hands each state change to a ScrollCalculatorHelper, so
 * rows are started or paused only once scrolling goes idle, not on first layout, and each call
 * adds another listener and helper.
 */
@file:JvmName("ScrollCalculatorHelperKt")

package com.talvario.android.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 设置滚动要播放的view 之外暂停
 */
fun <T : View> RecyclerView.autoPlay(id: Int, onPause: (T) -> Unit, onStart: (T) -> Unit, visibleCount: Int? = null) {
    // 一个屏幕上最多只能同时播放visibleCount个
    val scrollCalculatorHelper = ScrollCalculatorHelper(id, onStart, onPause, visibleCount)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState)
        }
    })
}
