package com.valrinor.hsdesign.mvi.view

import androidx.fragment.app.Fragment

/**
 * Supplies the [Fragment] itself as the owner for its saved-state ViewModels.
 */
class SavedStateFragmentProvider(
    private val savedStateViewModels: Fragment,
) : () -> Fragment {

    /**
     * Returns the same fragment on every call, so the owner never changes.
     */
    override fun invoke(): Fragment = savedStateViewModels
}
