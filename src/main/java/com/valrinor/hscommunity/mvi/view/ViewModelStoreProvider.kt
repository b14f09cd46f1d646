/*
 * Yields the view model store of whatever owner the producer returns, calling the producer anew on
 * every invocation.
 */
package com.valrinor.hscommunity.mvi.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
