/*
 * Reduces each filter cluster list to one boolean and emits it to the wrapped downstream
 * collector.
 */
package com.valrinor.hsdesign.fragment

import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import kotlinx.coroutines.flow.FlowCollector

/**
 * 流收集动作
 */
internal class SelectedFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<HSFilterClusterList> {
    override suspend fun emit(value: HSFilterClusterList) {
        // 判断任一类别下是否有选中项，有则代表当前多类别筛选按钮选中，否则为未选中
        var hasSelectedItem = false
        for (filterCluster in value.clusterList) {
            // A cluster counts only if it has a selected item with a non-null value; an empty
            // cluster list emits false.
            if (filterCluster.selectedItem?.value != null) {
                hasSelectedItem = true
                break
            }
        }
        // 向下游发送结果
        collector.emit(hasSelectedItem)
    }
}
