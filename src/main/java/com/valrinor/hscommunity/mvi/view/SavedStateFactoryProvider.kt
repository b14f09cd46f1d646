/*
 * Builds a new saved-state view model factory for the fragment on each call, reading the
 * fragment's arguments at that moment as default state.
 */
package com.valrinor.hscommunity.mvi.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

class SavedStateFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        SavedStateViewModelFactory(null, fragment, fragment.arguments)
}
