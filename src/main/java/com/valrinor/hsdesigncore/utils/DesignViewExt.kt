/*
 * Extensions for loading a URL into a TUrlImageView, painting a TextView's text with a three-color
 * horizontal gradient, and a plain-function form of the image loader.
 */
package com.valrinor.hsdesigncore.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

import com.allemex.businessimpl.common.HSImageStrategy
import com.taobao.uikit.extend.feature.view.TUrlImageView

fun TUrlImageView.setOssImageUrl(url: String?) {
    setFadeIn(true)
    // Video URLs are loaded as-is; everything else goes through the WebP strategy
    if (url?.endsWith(".mp4") == true || url?.endsWith(".mp4?") == true) {
        setImageUrl(url)
    } else {
        setImageUrl(HSImageStrategy.getInstance().useWebP(url))
    }
}

/**
 * Each color string must be accepted by Color.parseColor, which throws IllegalArgumentException
 * otherwise.
 */
fun TextView.setTextViewStyles(startColor: String, centerColor: String, endColor: String) {
    val textSize = paint.textSize
    // Character count times text size estimates the width, so 10 characters at 40px give a 400px
    // gradient, and CLAMP holds the end color past it.
    val textWidth = getText().length * textSize
    val shader: Shader = LinearGradient(
        0f, 0f, textWidth, 0f,
        intArrayOf(Color.parseColor(startColor), Color.parseColor(centerColor), Color.parseColor(endColor)),
        floatArrayOf(0f, 0.3f, 1f), Shader.TileMode.CLAMP
    )
    paint.shader = shader
    // The shader only takes effect on the next draw, hence the redraw request.
    invalidate()
}

/** Same as view.setOssImageUrl(url). */
@JvmName("setOssImageUrlOf")
fun setOssImageUrl(view: TUrlImageView, url: String?) = view.setOssImageUrl(url)
