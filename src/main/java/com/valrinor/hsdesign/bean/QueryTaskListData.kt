/*
 * Holds task groups in a nullable list, so readers must handle null apart from empty.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryTaskListData(
    val data:List<QueryTaskListGroup>?
):Serializable
