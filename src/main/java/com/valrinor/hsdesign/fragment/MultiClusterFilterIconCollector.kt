/*
 * Maps each emitted boolean to the image of the multi-cluster filter button in the fragment's view
 * binding.
 */
package com.valrinor.hsdesign.fragment

import com.taobao.hsresource.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 多类别过滤器数据收集
 */
internal class MultiClusterFilterIconCollector(
    private val fragment: HomeNewHopeRoomPagerItemFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // 更新多类别选择过滤按钮的图标
        fragment.viewBinding.ivRoomMultiClusterFilter.setImageResource(
            when {
                // true shows the filled icon, false the plain one.
                value -> R.drawable.hs_ic_multi_hot_flag_filter_filled
                else -> R.drawable.hs_ic_multi_hot_flag_filter
            }
        )
    }
}
