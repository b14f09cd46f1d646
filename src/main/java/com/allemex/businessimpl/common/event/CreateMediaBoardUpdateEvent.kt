package com.allemex.businessimpl.common.event

/**
 * @Description:  创建公约 关注 更新赛事列表
 */
class CreateMediaBoardUpdateEvent
