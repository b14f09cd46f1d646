/*
 * Gathers Kotlin extensions for views used across the app: image corner and placeholder setup,
 * throttled clicks, outline clipping, rendering a view to a bitmap, aspect-ratio sizing and
 * snap-aware smooth scrolling. It also has URL helpers that append an image or video-snapshot
 * processing query to media URLs.
 */
package com.talvario.android.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.recyclerview.widget.RecyclerView

import com.talvario.utils.ClickUtils
import com.talvario.utils.ColorUtil
import com.talvario.utils.ImageUtils
import com.taobao.ihomed.ihomed_framework.R
import com.taobao.uikit.extend.feature.view.TUrlImageView

/**
 * 设置圆角
 */
fun TUrlImageView.setRoundCorner(cornerRadius: Int) {
    ImageUtils.setImageRoundFeature(this, cornerRadius)
}

/**
 * 默认占位
 */
fun TUrlImageView.setDefaultPlaceHolder() {
    // The foreground shows while loading, and the error resource replaces the image if loading
    // fails.
    this.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false, false))
    this.setErrorImageResId(R.drawable.shape_image_error)
}

/**
 * 通过 ClickUtils 设置点击
 */
fun View.onClick(listener: View.OnClickListener) {
    // Throttling of repeated taps is handled inside ClickUtils.setThrottledClickListener.
    ClickUtils.setThrottledClickListener(this, listener)
}

/** onClick called as a plain function with the view. */
@JvmName("onClickOf")
fun onClick(view: View, listener: View.OnClickListener) = view.onClick(listener)

fun View.setOutlineCorner(cornerRadius: Int) {
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Width and height are read each time the outline is requested, so the rounded shape
            // follows later size changes.
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
    }
    // Without clipToOutline the outline would only shape shadows, not the drawn content.
    this.clipToOutline = true
}

/**
 * 将View转换为Bitmap
 */
fun View.toBitmap(): Bitmap {
    // Uses the measured size, so the view must already be measured; a zero width or height makes
    // createBitmap throw IllegalArgumentException.
    val width = measuredWidth
    val height = measuredHeight
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Lays the view out at the origin so draw covers exactly the measured bounds; this changes the
    // view's own layout position.
    layout(0, 0, width, height)
    draw(canvas)
    return bitmap
}

fun View.setAspectRatio(aspectRatio: Double) {
    // Posting defers the work until after layout, when width is known. For example, width 300 and
    // aspectRatio 0.75 gives height 225, with toInt truncating any fraction.
    this.post {
        val layoutParams: ViewGroup.LayoutParams =
            this.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        with(layoutParams) {
            height = (this@setAspectRatio.width * aspectRatio).toInt()
            this@setAspectRatio.layoutParams = this
        }
    }
}

fun RecyclerView.smoothScrollToPosition(position: Int, snapPreferenceExt: SnapPreferenceExt) {
    // Nothing happens while layout is suppressed, and nothing happens if there is no layout
    // manager.
    if (!isLayoutSuppressed) {
        val scroller: RecyclerView.SmoothScroller = LinearSmoothScrollerExt(context, snapPreferenceExt)
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }
}

fun String.videoCover(): String {
    // Only strings ending in ".mp4" get a snapshot query, at 800x600. The query is appended with
    // "?" whether or not the URL already has one.
    if (this.endsWith(".mp4")) {
        return "$this?x-oss-process=video/snapshot,t_0,f_jpg,w_800,h_600,m_fast"
    }
    return this
}

fun String.videoCoverV2(): String {
    // Matches any string ending in "mp4", with or without the dot, and requests an 800x450
    // snapshot.
    if (this.endsWith("mp4")) {
        return "$this?x-oss-process=video/snapshot,t_0,f_jpg,w_800,h_450,m_fast"
    }
    return this
}

fun String.singlePoster(): String {
    if (this.endsWith("mp4")) {
        return "$this?x-oss-process=video/snapshot,t_0,f_jpg,w_800,h_450,m_fast"
    }
    // URLs that are not video get an image crop query instead, so the result always carries a
    // query string.
    return "$this?x-oss-process=image/crop,x_0,y_16"
}

/** Same as url.videoCoverV2(). */
@JvmName("videoCoverV2Of")
fun videoCoverV2(url: String): String = url.videoCoverV2()
