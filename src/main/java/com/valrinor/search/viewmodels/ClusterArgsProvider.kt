/*
 * Builds single-cluster filter arguments on demand, reading the model's current search filter key
 * on every call and pairing it with the fixed cluster.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSSingleClusterFilterArgs

internal class ClusterArgsProvider(
        private val model: ContentListViewModel,
        private val cluster: HSFilterCluster
) : () -> HSSingleClusterFilterArgs {
    override fun invoke(): HSSingleClusterFilterArgs {
        return HSSingleClusterFilterArgs(model.getSearchFilterKey(), cluster, null)
    }
}
