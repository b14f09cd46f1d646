/*
 * Supplies the activity's default ViewModel provider factory, read from the activity each time it
 * is invoked.
 */
package com.valrinor.hscommunity.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** 提供 Activity 的默认 ViewModel Factory。 */
class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
