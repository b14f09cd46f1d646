package com.allemex.businessimpl.common.utils

// 应用是否在前台
interface IApplicationVisible {
    /**
     * 应用当前是否在前台
     * @return true/false
     * */
    fun applicationVisible(): Boolean

    /**
     * 添加应用是否在前台状态变化监听
     * @param listener 状态变化回调 入参为应用是否可见的状态
     * */
    fun addOnApplicationVisibleChangeListener(listener: (Boolean) -> Unit)

    /**
     * 移除应用是否在前台状态变化监听
     * @param listener addOnApplicationVisibleChangeListener 方法传入的 listener
     * */
    fun removeOnApplicationVisibleChangeListener(listener: (Boolean) -> Unit)
}
