package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: 设计详情收藏事件
 */
@Keep
data class DesignCollectEvent(val modelsCount:Int,val meterialCount:Int)
