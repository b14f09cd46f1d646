/*
 * Pairs a task record with its display text, button state and list view type; btnStatus, group and
 * viewType are var, so they can change after creation while the other fields stay fixed.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryTaskListDetailUIState(
    val taskDetailId: Int?,
    val name: String,
    val subName: String,
    val costUnit: String,
    var btnStatus: Int, //按钮状态
    val btnStr: String, //按钮文案
    val link: String,
    val btnEnabled: Boolean,
    val detail: QueryTaskListDetail,
    var group: QueryTaskListGroupUIState,
    var viewType: Int = VIEW_TYPE_CENTER
): Serializable{
    companion object{
        // 未开始
        const val QUEST_CENTER_TASK_STATUS_NOT_STARTED = 0
        // 去完成
        const val QUEST_CENTER_TASK_STATUS_GO = 1
        // 领取积分
        const val QUEST_CENTER_TASK_STATUS_GET = 2
        // 已完成
        const val QUEST_CENTER_TASK_STATUS_FINISH = 3

        /**
         * The view type codes run from 0 to 3, and viewType defaults to VIEW_TYPE_CENTER (1) when
         * the caller omits it.
         */
        const val VIEW_TYPE_TOP = 0
        const val VIEW_TYPE_CENTER = 1
        const val VIEW_TYPE_BOTTOM = 2
        const val VIEW_TYPE_SINGLE = 3
    }
}
