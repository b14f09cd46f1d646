/*
 * Returns the activity's defaultViewModelProviderFactory, which it reads again on every call
 * instead of holding it from construction.
 */
package com.valrinor.hstoolv2.publish.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Wrappers for `by viewModels()` ViewModelProvider internals
private class DefaultViewModelFactoryProvider(private val viewModels: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = viewModels.defaultViewModelProviderFactory
}
