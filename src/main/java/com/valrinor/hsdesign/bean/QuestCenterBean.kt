/*
 * Turns quest-center task data into UI state: each group's tasks become QueryTaskListDetailUIState
 * rows, each carrying its group's QueryTaskListGroupUIState, and all groups are joined into one
 * list. viewType marks layout: 0 group head, 2 group tail, 3 single-task group, and 1 for the
 * list's first row, set last so it overrides.
 */
package com.valrinor.hsdesign.bean

import com.allemex.businessimpl.common.utils.JodaTimeUtils
import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R

fun getQueryTaskListDetailUIStateList(queryTaskListData: QueryTaskListData): List<QueryTaskListDetailUIState> {
	if (queryTaskListData.data.isNullOrEmpty()) {
		return mutableListOf()
	}

	// Joins the groups' rows in order; a group with no tasks adds no rows, so row 0 comes from the
	// first non-empty group.
	val list = queryTaskListData.data.map { getQueryTaskListDetailUIStateList(it) }.fold(mutableListOf<QueryTaskListDetailUIState>()) { acc, list -> acc += list; acc }
	//设置头部
	list.getOrNull(0)?.apply {
		viewType = 1
	}
	return list
}

fun getQueryTaskListDetailUIStateList(queryTaskListGroup: QueryTaskListGroup): List<QueryTaskListDetailUIState> {
	if(queryTaskListGroup.taskList.isNullOrEmpty()){
		return mutableListOf()
	}
	// The group's toUiState() runs once per task, so each row gets its own group state object.
	val list = queryTaskListGroup.taskList.map { it.toUiState(groupUIState = queryTaskListGroup.toUiState()) }.toMutableList()
	if(list.isNotEmpty()) {
		//设置头布局样式
		list.getOrNull(0)?.apply {
			viewType = 0
		}
		// A group with a single task changes head style 0 to single style 3.
		//设置是否是尾部布局
		list.getOrNull(list.size - 1)?.apply {
			if (viewType == 0) {
				viewType = 3
			} else {
				viewType = 2
			}


		}
	}
	return list
}

/**
 * Defaults can read earlier parameters, so overriding the counts also changes progress and
 * btnEnabled. Progress is an integer percent, e.g. 3 of 4 gives 75; btnEnabled needs completeCount
 * / maxCount, in integer division, to be exactly 1, e.g. 4 of 4.
 */
fun QueryTaskListGroup.toUiState(
    taskGroupId: Int? = this.taskGroupId,
    name: String = this.taskGroupNameMdsKeyValue ?: "",
    completeCount: Int = this.completeCount ?: 0,
    maxCount: Int = this.taskCount ?: 0,
    progress: Int = if (maxCount == 0) 0 else (completeCount.toDouble() * 100 / maxCount).toInt(),
    bonusScoreRed: String = AppGlobals.getApplication().getString(R.string.app_cions_getextra, taskGroupScore.toString()),
    bonusScoreTip: String = AppGlobals.getApplication().getString(R.string.app_cions_completealltasks, taskGroupScore.toString()),
    btnEnabled: Boolean = if (maxCount == 0 || completeCount / maxCount != 1) false else true,
    isReceive: Boolean = this.isReceive ?: false
): QueryTaskListGroupUIState {
    // Caps overshoot, e.g. 5 of 4 gives 125, stored as 100.
    val cappedProgress = if (progress > 100) 100 else progress
    return QueryTaskListGroupUIState(taskGroupId, name, completeCount, maxCount, cappedProgress, bonusScoreRed, bonusScoreTip, btnEnabled, isReceive)
}

/**
 * btnStatus 2 gives the get label, 3 the finish label and a disabled button, and any other value
 * the go label.
 */
fun QueryTaskListDetail.toUiState(
    taskDetailId: Int? = this.taskDetailId,
    name: String = this.taskNameMdsKeyValue ?: "",
    subName: String = AppGlobals.getApplication().getString(R.string.app_cions_dailytasks_refresh) + " " + JodaTimeUtils.getRefreshTime(),
    costUnit: String = (this.taskScore ?: 0).toString(),
    btnStatus: Int = this.status ?: 0,
    btnStr: String = when (btnStatus) {
        2 -> {
            AppGlobals.getApplication().getString(R.string.app_cions_get)
        }
        3 -> {
            AppGlobals.getApplication().getString(R.string.app_cions_finish)
        }
        else -> {//0、1 及其他状态
            AppGlobals.getApplication().getString(R.string.app_cions_go)
        }
    },
    link: String = this.androidLink ?: "",
    btnEnabled: Boolean = btnStatus != 3,
    detail: QueryTaskListDetail = this,
    groupUIState: QueryTaskListGroupUIState,
): QueryTaskListDetailUIState {
    return QueryTaskListDetailUIState(taskDetailId, name, subName, costUnit, btnStatus, btnStr, link, btnEnabled, detail, groupUIState)
}

fun QueryTaskListData.toUiState(
    taskList: List<QueryTaskListDetailUIState> = getQueryTaskListDetailUIStateList(this)
): QueryTaskListDataUIState {
    return QueryTaskListDataUIState(taskList)
}
