/*
 * Application-wide coroutine scope: the supervisor job keeps one failed child from cancelling its
 * siblings or the scope.
 */
package com.talvario.android.common

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

val appScope =
    CoroutineScope(SupervisorJob() + object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Printing the stack trace is the only handling for uncaught exceptions, and the scope
        // stays active.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    })
