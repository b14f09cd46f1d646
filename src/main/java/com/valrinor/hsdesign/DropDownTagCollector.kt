package com.valrinor.hsdesign

import android.view.View
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 竞赛下拉过滤tag数据流收集
 */
class DropDownTagCollector(
    private val fragment: DesignFragment
) : FlowCollector<List<HSDropDownTagItemUiState>> {
    /**
     * An empty list hides the filter bar; the list is submitted either way so old tags go.
     */
    override suspend fun emit(value: List<HSDropDownTagItemUiState>) {
        fragment.binding.flContestFilterBarContainer.visibility =
            if (value.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.dropDownTagListAdapter.submitList(value)
    }
}
