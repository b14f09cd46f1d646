/*
 * Supplies CreationExtras by calling extrasProducer when one was given, and otherwise returns the
 * activity's defaultViewModelCreationExtras.
 */
package com.valrinor.hstoolv2.publish.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModels: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * The producer returns a non-null value, so the fallback applies only when no producer exists.
     */
    override fun invoke() = extrasProducer?.invoke() ?: viewModels.defaultViewModelCreationExtras
}
