/*
 * Adapts the two suspend contest calls of IHSToolApi to callback style, exposed to Java as static
 * methods of IHSToolApiExtKt that take the api as first argument. Each wrapper launches in the
 * caller's scope, awaits the call there, and switches to Dispatchers.Main before invoking the
 * callback.
 */
@file:JvmName("IHSToolApiExtKt")

package com.valrinor.hstoolapi.ext

import com.valrinor.hstoolapi.IHSToolApi
import com.valrinor.hstoolapi.model.ToolContestExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun IHSToolApi.contributeContest(
    coroutineScope: CoroutineScope,
    designId: String,
    contestId: String,
    caseFrom: Int,
    callback: (Throwable?) -> Unit
) {
    coroutineScope.launch {
        try {
            // Calls the suspend interface member, because a member wins over this same-named
            // extension.
            contributeContest(designId = designId, contestId, caseFrom)
            withContext(Dispatchers.Main) {
                callback(null)
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                callback(e)
            }
        }
    }
}

fun IHSToolApi.getValidPendingContributeContestExtras(
    coroutineScope: CoroutineScope,
    designId: String,
    callback: (ToolContestExtras?) -> Unit
) {
    coroutineScope.launch {
        try {
            val extras = getValidPendingContributeContestExtras(designId)
            withContext(Dispatchers.Main) {
                callback(extras)
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                callback(null)
            }
        }
    }
}
