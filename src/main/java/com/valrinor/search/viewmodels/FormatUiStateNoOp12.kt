/*
 * A private no-argument callback whose invoke does nothing at all.
 */
package com.valrinor.search.viewmodels

private object FormatUiStateNoOp12 : () -> Unit { override fun invoke() {} }
