/*
 * Supplies ViewModel creation extras from the optional producer when one is given, otherwise from
 * the activity's default creation extras.
 */
package com.valrinor.hsprofile.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MgmActivityViewModelExtrasLambda(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
