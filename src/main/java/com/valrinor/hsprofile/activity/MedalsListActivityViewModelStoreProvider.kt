/*
 * Returns the activity's own view model store on each call, so view models obtained through it are
 * held in that store.
 */
package com.valrinor.hsprofile.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MedalsListActivityViewModelStoreProvider(private val activity: ComponentActivity) : ()-> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
