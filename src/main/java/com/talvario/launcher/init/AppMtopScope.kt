/*
 * A shared coroutine scope whose SupervisorJob stops one failed child from cancelling the others,
 * while its handler only prints uncaught exceptions.
 */
package com.talvario.launcher.init

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

val mtopScope: CoroutineScope =
    CoroutineScope(
        SupervisorJob() +
                CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() })
