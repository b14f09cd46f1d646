/*
 * Holds display-ready task items in a non-null list, so readers need no null check.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryTaskListDataUIState(
    val taskList:List<QueryTaskListDetailUIState>
):Serializable{
}
