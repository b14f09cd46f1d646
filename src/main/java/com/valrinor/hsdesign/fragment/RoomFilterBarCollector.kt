/*
 * Applies each emitted list of drop-down tag states: it first sets the filter bar container's
 * visibility, then hands the list to the drop-down tag adapter.
 */
package com.valrinor.hsdesign.fragment

import android.view.View
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 下拉过滤tag数据流收集
 */
internal class RoomFilterBarCollector(
    private val fragment: HomeNewHopeRoomPagerItemFragment
) : FlowCollector<List<HSDropDownTagItemUiState>> {
    override suspend fun emit(value: List<HSDropDownTagItemUiState>) {
        // 判断是否有可以显示的过滤tag，有的话显示，没有的话不显示
        fragment.viewBinding.flRoomFilterBarContainer.visibility = when {
            // An empty list hides the bar with GONE, so it takes no layout space.
            value.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        // 通知列表刷新
        fragment.dropDownTagListAdapter.submitList(value)
    }
}
