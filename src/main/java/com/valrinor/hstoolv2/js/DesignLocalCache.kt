package com.valrinor.hstoolv2.js

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Tool内 设计本地缓存数据实体
 **/
@Keep
data class DesignLocalCache(
    val cacheId: String,
    val saveTime: Long,
    val toolVersion: String,
    val roomId: String?,
    val designId: String?,
) : Serializable
