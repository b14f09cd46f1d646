/*
 * Collects each hot-flag tag list from a flow and hands it to the design fragment's horizontal tag
 * adapter.
 */
package com.valrinor.hsdesign

import com.valrinor.hsdesignapi.model.HotFlagBeanUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 竞赛横向热门标签数据收集
 */
class HorizontalTagCollector(
    private val fragment: DesignFragment
) : FlowCollector<List<HotFlagBeanUiState>> {
    override suspend fun emit(value: List<HotFlagBeanUiState>) {
        // Unlike DropDownTagCollector, an empty list hides no container here.
        fragment.horizontalTagListAdapter.submitList(value)
    }
}
