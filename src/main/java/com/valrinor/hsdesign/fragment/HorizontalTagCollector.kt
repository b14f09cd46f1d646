/*
 * Forwards each emitted list of hot-flag states unchanged to submitList on the fragment's
 * horizontal tag list adapter.
 */
package com.valrinor.hsdesign.fragment

import com.valrinor.hsdesignapi.model.HotFlagBeanUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 横向滚动过滤器数据收集
 */
internal class HorizontalTagCollector(
    private val fragment: HomeNewHopeRoomPagerItemFragment
) : FlowCollector<List<HotFlagBeanUiState>> {
    override suspend fun emit(value: List<HotFlagBeanUiState>) {
        fragment.horizontalTagListAdapter.submitList(value)
    }
}
