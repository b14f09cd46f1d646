/*
 * Serializable record of one task's fields; every field is nullable, so any absent value is held
 * as null.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryTaskListDetail(
    val taskNameMdsKey: String?,
    val taskScore: Int?,
    val status: Int?,
    val taskOrder: Int?,
    val taskDetailId: Int?,
    val taskType: Int?,
    val taskName: String?,
    val androidLink: String?,
    val taskNameMdsKeyValue: String?
): Serializable
