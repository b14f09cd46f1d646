/*
 * Returns the activity's ViewModelStore on each call, so ViewModels created with it are scoped to
 * that activity.
 */
package com.valrinor.hscommunity.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** 提供 Activity 的 ViewModelStore。 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
