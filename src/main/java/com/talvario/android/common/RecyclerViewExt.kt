/*
 * Both functions test whether the screen width exceeds 500.toDp(). fitPad switches wide screens to
 * layoutWaterfall(2), and isPad only reports the result.
 */
package com.talvario.android.common

import android.taobao.windvane.util.ScreenUtil

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.fitPad() {
    if (ScreenUtil.getScreenWidth() > 500.toDp()) {
        layoutWaterfall(2)
    }
}

fun isPad(): Boolean {
    return ScreenUtil.getScreenWidth() > 500.toDp()
}
