/*
 * Creates a new SavedStateViewModelFactory on each call, passing no application, the fragment as
 * owner, and its arguments as default state.
 */
package com.valrinor.hsdesign.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

internal class SavedStateFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return SavedStateViewModelFactory(null, fragment, fragment.arguments)
    }
}
