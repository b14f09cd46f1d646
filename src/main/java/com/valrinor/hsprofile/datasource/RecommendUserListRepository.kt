/*
 * Provides the paged recommended-user flow with follow flags kept in step with relationship-change
 * events. A PagingDataRepository running in workScope is given a factory for
 * RecommendUserListPagingSource. inject combines its pages with the repository's invalidate flow
 * and the latest relationship models, rewriting matching items on every emission.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map

import com.valrinor.hsprofile.model.RecommendUserItemBean
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RecommendUserListRepository constructor(@JvmField val workScope: CoroutineScope) {
    @JvmField
    val pagingDataRepository = PagingDataRepository(workScope) { RecommendUserListPagingSource() }
    /**
     * Pages are requested 20 items at a time.
     */
    fun getPagingFlow(): Flow<PagingData<RecommendUserItemBean>> = pagingDataRepository.getPagingFlow(
            PagingConfig(pageSize = 20))
            .inject(workScope, pagingDataRepository.invalidateFlow, (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).relationshipChangeEvent().map { it.relationshipModel }) { pagingData, latestRels ->
                // apply the latest follow state of each user to the loaded items
                pagingData.map {
                    // The first relationship whose userId equals the item's user id wins; other
                    // items pass through unchanged.
                    val item = latestRels.firstOrNull { rel -> rel.userId == it.user?.id }
                    return@map if (item != null) {
                        it.copy(user = it.user?.copy(isfollowing = item.isFollowed))
                    } else it
                }
            }
            .flowOn(Dispatchers.Default)
}
