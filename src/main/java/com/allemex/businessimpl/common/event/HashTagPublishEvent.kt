package com.allemex.businessimpl.common.event

/**
 * @Description:  创建/关注 更新我参与的话题
 */
class HashTagPublishEvent
