/*
 * Mirrors each emitted list of drop-down tag states onto the fragment: the filter bar container
 * shows only for a non-empty list, while the adapter receives every list, empty ones included.
 */
package com.valrinor.hscommunity.mvi.view

import android.view.View
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import kotlinx.coroutines.flow.FlowCollector

class DropDownTagCollector(
    private val fragment: CommunityPagerItemFragment
) : FlowCollector<List<HSDropDownTagItemUiState>> {
    override suspend fun emit(value: List<HSDropDownTagItemUiState>) {
        // container visibility
        fragment.viewBinding.flCommunityFilterBarContainer.visibility =
            if (value.isNotEmpty()) View.VISIBLE else View.GONE
        // list submission
        fragment.dropDownTagListAdapter.submitList(value)
    }
}
