/*
 * Sets the fragment's multi-cluster filter icon from each emitted flag.
 */
package com.valrinor.hscommunity.mvi.view

import com.taobao.hsresource.R
import kotlinx.coroutines.flow.FlowCollector

class MultiClusterFilterCollector(
    private val fragment: CommunityPagerItemFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True picks the filled drawable and false the plain one; each emission replaces the image
        // outright.
        val resId = if (value) {
            R.drawable.hs_ic_multi_cluster_filter_filled
        } else {
            R.drawable.hs_ic_multi_cluster_filter
        }
        fragment.viewBinding.ivCommunityMultiClusterFilter.setImageResource(resId)
    }
}
