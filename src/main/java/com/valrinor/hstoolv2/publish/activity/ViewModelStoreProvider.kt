/*
 * Returns the activity's viewModelStore, which it reads again on every call instead of caching it
 * at construction.
 */
package com.valrinor.hstoolv2.publish.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val viewModels: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke() = viewModels.viewModelStore
}
