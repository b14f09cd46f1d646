/*
 * Defines the task status update call at version 1.0 with getNeedEcode true; taskCode is required
 * and non-null, while taskValue may be null.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

class UpdateTaskStatusRequest(
    val taskCode: String,
    val taskValue: String?
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.global.score.task.updatetaskstatus"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }
    override fun getNeedEcode(): Boolean {
        return true
    }
}
