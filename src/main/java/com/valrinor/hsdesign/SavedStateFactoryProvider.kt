/*
 * Creates a new SavedStateViewModelFactory on each call, using the fragment as the saved-state
 * owner, its arguments as the default state, and a null Application.
 */
package com.valrinor.hsdesign

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

class SavedStateFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return SavedStateViewModelFactory(null, fragment, fragment.arguments)
    }
}
