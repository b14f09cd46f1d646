/*
 * Receives each PagingData of DesignBean, maps every item to a UI state whose click hooks report
 * analytics through the view model, and passes the mapped page downstream.
 */
package com.valrinor.hscommunity.mvi.view

import androidx.paging.PagingData
import androidx.paging.map

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.state.toUiState

import kotlinx.coroutines.flow.FlowCollector

internal class MappedPagingFlowCollector(
    private val collector: FlowCollector<PagingData<DesignItemUiState>>,
    private val viewModel: TagDetailSubFlowViewModel
) : FlowCollector<PagingData<DesignBean>> {

    /**
     * Each hook captures its own designBean, so a click reports the tapped item with the event
     * feed_avatar_clk, feed_clk or feed_like.
     */
    override suspend fun emit(value: PagingData<DesignBean>) {
        collector.emit(
            value.map { designBean ->
                designBean.toUiState(
                    beforeAvatarClick = {
                        viewModel.trackClickEvent("feed_avatar_clk", designBean)
                    },
                    beforeDesignClick = {
                        viewModel.trackClickEvent("feed_clk", designBean)
                    },
                    beforeLikeClick = {
                        viewModel.trackClickEvent("feed_like", designBean)
                    }
                )
            }
        )
    }
}
