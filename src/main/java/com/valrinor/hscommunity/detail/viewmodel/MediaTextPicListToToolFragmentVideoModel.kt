/*
 * Presents the image list passed in saved state as a single-page paging stream and marks which
 * image is selected. Setting selectUiState emits on selectEvent, and the paging transform uses
 * those events, or the stored selection, to recompute each item's selected flag.
 */
package com.valrinor.hscommunity.detail.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataItem
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataList
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MediaTextPicListToToolFragmentVideoModel(
    val savedStateHandle: SavedStateHandle
) : BasePagingViewModel<OpenMediaTextPicDataItem>() {

    // 当前展示的选择的
    var selectUiState: OpenMediaTextPicDataItem? = null
        set(value) {
            // Null assignments are ignored, so the last selection stays in place and no event is
            // emitted.
            if (null != value) {
                field = value
                viewModelScope.launch {
                    selectEvent.emit(value)
                }
            }
        }
    // 用户传递的数据
    val picDataList: OpenMediaTextPicDataList? = savedStateHandle["data"]

    // 当前图片列表
    val dataList = when {
        // A null or empty images list gives an empty list; otherwise null entries are dropped.
        picDataList?.images.isNullOrEmpty() -> emptyList()
        else -> picDataList?.images?.filterNotNull()?.toList()
    }

    // 列表数据大小
    val size = dataList?.size ?: 0

    // 选中事件
    val selectEvent = MutableSharedFlow<OpenMediaTextPicDataItem>()

    // 手动触发刷新
    val invalidate: Flow<Unit> = object : Flow<Unit> {
        // Returns without emitting, so this trigger never asks for a refresh.
        override suspend fun collect(collector: FlowCollector<Unit>) {
        }
    }

    /**
     * Page size equals the item count, so one load returns every image; for example, 5 images give
     * a pageSize of 5.
     */
    override val pagingFlow: Flow<PagingData<OpenMediaTextPicDataItem>> = Pager(
        PagingConfig(
            pageSize = size, // 所有数据都在, 直接加载所有页面
        )
    ) {
        OpenMediaTextPicDataPagingSource(dataList ?: emptyList())
    }.flow.cachedIn(viewModelScope).inject(viewModelScope, invalidate, selectEvent) { pagingData, refreshEvent ->
        pagingData.map {
            when {
                // Before any event arrives, the stored selection decides. After that only the
                // latest event's url counts, so events A then B mark only the items with B's url.
                refreshEvent.isEmpty() && null != selectUiState && it.url == selectUiState?.url -> it.copy(selected = true)
                refreshEvent.isNotEmpty() && it.url == refreshEvent.last().url -> it.copy(selected = true)
                else -> it.copy(selected = false)
            }
        }
    }

}
