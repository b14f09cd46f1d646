/*
 * Turns a ContestBean into a ContestInfoModel. Time strings become epoch milliseconds, tool limit
 * codes collapse into one ToolRequirement, and a missing font color, award text or main color gets
 * a default.
 */
package com.valrinor.hscontestapi.utils

import com.valrinor.hscontestapi.model.ContestBean
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hscontestapi.model.ContestStatus

import org.joda.time.DateTime

/**
 * 把接口实体转换为展示用的 model
 */
fun ContestBean.toModel(mode: Int = 0): ContestInfoModel {
    // A null or empty time yields 0. A non-empty string is parsed by Joda's DateTime, which throws
    // if the text is not a valid ISO-8601 instant.
    val startTimeLong = if (startTime.isNullOrEmpty()) 0L else {
        DateTime(startTime).millis
    }
    val endTimeLong = if (endTime.isNullOrEmpty()) 0L else {
        DateTime(endTime).millis
    }


    val containsApp = toolLimits?.contains("1") == true || toolLimits?.contains("2") == true
    val containsWeb = toolLimits?.contains("4") == true

    // For example, limits holding "2" and "4" give FIX, and limits holding only "1" give ONLY_APP.
    // Limits with none of the three codes give UNKNOWN.
    val toolRequirement = when {
        containsApp && containsWeb -> ContestInfoModel.ToolRequirement.FIX
        containsApp -> ContestInfoModel.ToolRequirement.ONLY_APP
        containsWeb -> ContestInfoModel.ToolRequirement.ONLY_WEB
        else -> ContestInfoModel.ToolRequirement.UNKNOWN
    }


    return ContestInfoModel(
        id.toString(),
        title,
        description,
        startTimeLong,
        endTimeLong,
        images,
        ContestStatus.from(status),
        designCount,

        appTopInfo,
        appCreativeInfo,
        appPopularInfo,

        webTopInfo,
        webCreativeInfo,
        webPopularInfo,

        toolRequirement,
        fontColor ?: "255,255,255",
        awardDescription ?: "",
        mode,
        contestShareUrl,
        mainColor ?: ""
    )
}

/**
 * Calls with no arguments resolve to this overload, since Kotlin prefers the candidate needing no
 * defaults; it passes mode 0.
 */
fun ContestBean.toModel() = this.toModel(0)
