/*
 * Supplies view model creation extras, preferring the given producer's result and falling back to
 * the activity's default extras when there is no producer or it returns null.
 */
package com.valrinor.hsprofile.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MedalsListActivityCreationExtrasProvider(private val extrasProducer:(()-> CreationExtras)?, private val activity: ComponentActivity):()-> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke()?: activity.defaultViewModelCreationExtras
        }
}
