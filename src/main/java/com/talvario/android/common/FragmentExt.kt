/*
 * Fragment helpers: remove a fragment from whichever manager holds it, or get ViewModels from a
 * saved-state factory seeded with its arguments.
 */
package com.talvario.android.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

fun Fragment.detachSelf() {

    // A nested fragment is removed through its parent's child manager, otherwise the activity's;
    // with neither, nothing happens.
    val childManager = parentFragment?.childFragmentManager ?: activity?.supportFragmentManager
    childManager ?: return

    childManager.beginTransaction().let {
        it.remove(this)
        // Commits even after state is saved, so the removal may not survive restoration.
        it.commitAllowingStateLoss()
    }
}

/** ViewModels of this fragment, created with a SavedStateViewModelFactory over its arguments. */
inline fun <reified VM : ViewModel> Fragment.savedStateViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this }
): Lazy<VM> =
    viewModels(
        ownerProducer = ownerProducer,
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )
