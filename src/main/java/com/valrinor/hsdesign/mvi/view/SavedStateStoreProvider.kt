package com.valrinor.hsdesign.mvi.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the [ViewModelStore] of the owner returned by [ownerProducer].
 */
class SavedStateStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().let {
        // Throws ClassCastException if the producer returns anything but a ViewModelStoreOwner.
        val owner = it as ViewModelStoreOwner
        owner.viewModelStore
    }
}
