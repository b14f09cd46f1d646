/*
 * Maps a cluster-list flow to a boolean flow: each collect collects the source anew through a
 * SelectedFilterCollector wrapping the caller's collector.
 */
package com.valrinor.hsdesign.fragment

import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将过滤器信息映射为是否有选中项
 */
internal class SelectedFilterFlow(
    private val source: Flow<HSFilterClusterList>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SelectedFilterCollector(collector))
    }
}
