/*
 * Exposes one call from the message module: refreshing the unread count, optionally forced.
 */
package com.valrinor.hsmessageapi

/**
 * 消息模块对外暴露的接口
 */
interface IHSMessageApi {

    fun updateUnReadCount(forceUpdate: Boolean)
}
