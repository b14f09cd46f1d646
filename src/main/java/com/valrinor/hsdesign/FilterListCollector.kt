/*
 * Marks the multi-cluster filter as selected when any cluster's selected item has a non-null
 * value, then has the fragment redraw the filter UI.
 */
package com.valrinor.hsdesign

import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import kotlinx.coroutines.flow.FlowCollector

/**
 * 竞赛过滤类别收集：任一类别有选中值时，多类别过滤按钮显示为选中
 */
class FilterListCollector(
    private val fragment: DesignFragment
) : FlowCollector<List<HSFilterCluster>> {
    override suspend fun emit(value: List<HSFilterCluster>) {
        fragment.contestFilterSelected = value.any { it.selectedItem?.value != null }
        fragment.contestFilterUiEven()
    }
}
