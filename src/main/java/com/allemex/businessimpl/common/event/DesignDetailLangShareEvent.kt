package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: 设计详情更多便捷，可能位置
 */
@Keep
data class DesignDetailLangShareEvent(val pos: Int)
