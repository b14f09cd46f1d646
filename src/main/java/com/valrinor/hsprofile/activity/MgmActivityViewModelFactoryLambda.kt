/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity on each
 * invocation rather than captured at construction.
 */
package com.valrinor.hsprofile.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MgmActivityViewModelFactoryLambda(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
