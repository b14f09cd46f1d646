/*
 * Holds one task group's scores, ids, names, counts, type and receive flag, together with its list
 * of task details.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every scalar field may be null, so readers must handle missing values; only taskList is
 * required.
 */
@Keep
data class QueryTaskListGroup(
    val taskGroupScore: Int?,
    val taskGroupNameMdsKeyValue: String?,
    val taskGroupId: Int?,
    val taskCount: Int?,
    val completeCount: Int?,
    val taskGroupType: Int?,
    val taskGroupName: String?,
    val isReceive: Boolean?,
    val taskList: List<QueryTaskListDetail>
) : Serializable
