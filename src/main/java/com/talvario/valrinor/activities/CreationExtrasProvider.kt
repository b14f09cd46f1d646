/*
 * Supplies view-model creation extras: the given producer's result when one is set, otherwise the
 * activity's defaults.
 */
package com.talvario.valrinor.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val owner: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke() = producer?.invoke() ?: owner.defaultViewModelCreationExtras
}
