/*
 * Reloads the grid's paging data from the fragment's lifecycle coroutine scope.
 */
package com.valrinor.hsprofile.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun DesignGridSelectorFragment.refresh() {
    lifecycleScope.launch {
        pagingAdapter.refresh()
    }
}
