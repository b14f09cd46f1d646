/*
 * Describes a bubble's styled text: its content, a font color, and start, center and end gradient
 * colors, each nullable.
 */
package com.valrinor.hscommunity.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppToPublishBubbleData(
    /**
     * 文字内容
     */
    val contentMdsKeyValue: String?,

    /**
     * 字体颜色
     */
    val fontColor: String?,

    /**
     * 字体的渐变开始颜色
     */
    val startColor: String?,

    /**
     * 字体的渐变中间颜色
     */
    val centerColor: String?,

    /**
     * 字体的渐变结束颜色
     */
    val endColor: String?,

    ) : Serializable
