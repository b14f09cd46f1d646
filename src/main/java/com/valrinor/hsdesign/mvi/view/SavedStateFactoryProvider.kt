package com.valrinor.hsdesign.mvi.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a [SavedStateViewModelFactory] backed by the fragment and its arguments.
 */
class SavedStateFactoryProvider(
    private val savedStateViewModels: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = savedStateViewModels.run {
        // Fragment arguments, which may be null, become each SavedStateHandle's default values; no
        // Application is passed.
        SavedStateViewModelFactory(null, this, arguments)
    }
}
