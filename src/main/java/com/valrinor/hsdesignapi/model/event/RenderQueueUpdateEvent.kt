package com.valrinor.hsdesignapi.model.event

import androidx.annotation.Keep

import com.valrinor.hsdesignapi.model.RenderQueueResponse

import java.io.Serializable

/**
 * 渲染队列更新事件
 */
@Keep
data class RenderQueueUpdateEvent(
    val data: RenderQueueResponse
) : Serializable
