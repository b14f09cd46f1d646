/*
 * Event signalling that a daily or newbie quest task's status needs updating, identified by
 * taskCode with an optional taskValue that defaults to null. The companion constants list task
 * code strings, but taskCode is a plain String, so nothing restricts it to them.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * 需要更新每日任务状态的标识事件
 */
@Keep
data class QuestCenterUpdateTaskStatusEvent(
    val taskCode: String,
    val taskValue: String? = null
) {
    companion object {
        // 每日分享社区帖子
        const val TASK_CODE_APP_DAILY_SHARE_DESIGN = "APP_DAILY_SHARE_DESIGN"
        // 每日模型卡片收藏
        const val TASK_CODE_APP_DAILY_COLLECT_MODELS = "APP_DAILY_COLLECT_MODELS"
        // 新人任务-APP新人首次渲染
        const val TASK_CODE_APP_NEWBIE_FIRST_RENDER = "APP_NEWBIE_FIRST_RENDER"
        // 新人任务-APP新人满二张渲染
        const val TASK_CODE_APP_NEWBIE_SECOND_RENDER = "APP_NEWBIE_SECOND_RENDER"

        // 新人任务-APP新人关注
        const val TASK_CODE_APP_NEWBIE_USER_FOLLOW = "APP_NEWBIE_USER_FOLLOW"
        // 新人任务-APP新人修改信息
        const val TASK_CODE_APP_NEWBIE_UPDATE_USER_INFO = "APP_NEWBIE_UPDATE_USER_INFO"
        // 新人任务-APP新人查看模型详情
        const val TASK_CODE_APP_NEWBIE_MODEL_DETAIL = "APP_NEWBIE_MODEL_DETAIL"

        /**
         * Task code constant without the TASK_CODE_ prefix.
         */
        const val APP_NEWBIE_AI_RENDER = "APP_NEWBIE_AI_RENDER"
    }
}
