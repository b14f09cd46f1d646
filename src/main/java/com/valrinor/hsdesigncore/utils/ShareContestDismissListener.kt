/*
 * Adapts an optional dismiss lambda to Function0 and does nothing when the lambda is null.
 */
package com.valrinor.hsdesigncore.utils

internal class ShareContestDismissListener(private val onDismissListener: (() -> Unit)?) :
    Function0<Unit> {
    override fun invoke() {
        onDismissListener?.invoke()
    }
}
