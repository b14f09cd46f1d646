/*
 * Returns the activity's default view model factory on each invocation, for callers that expect a
 * factory supplier rather than a factory.
 */
package com.valrinor.hsprofile.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MedalsListActivityViewModelFactoryProvider(private val activity: ComponentActivity):()->ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
}
