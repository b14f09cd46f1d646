/*
 * A private no-argument callback that performs no action when called.
 */
package com.valrinor.search.viewmodels

private object FormatUiStateNoOp3 : () -> Unit { override fun invoke() {} }
