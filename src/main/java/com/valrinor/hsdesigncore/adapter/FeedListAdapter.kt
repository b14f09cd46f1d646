/*
 * Shows a feed as a RecyclerView list: submitFeedInfoList turns raw feed records into UI states,
 * each with its own share callback, adds header rows, and hands the result to ListAdapter's
 * diffing. It also keeps that list in a field, because binding passes the whole list to every
 * WebDetailRoomTypeVH along with its item.
 */
package com.valrinor.hsdesigncore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesignapi.model.FeedInfoData
import com.valrinor.hsdesigncore.databinding.ItemFeedListBinding
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.state.toUiState
import com.valrinor.hsdesigncore.utils.HSShareUtils

open class FeedListAdapter(val sourcePage: String) :
    ListAdapter<DesignItemUiState, RecyclerView.ViewHolder>(WebDetailRoomTypeDiffer) {

    /**
     * Set only by submitFeedInfoList, before submitList; while it is null or empty,
     * onBindViewHolder binds nothing.
     */
    var list: List<DesignItemUiState>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WebDetailRoomTypeVH(
            ItemFeedListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), sourcePage
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder bound before the first submitFeedInfoList, or after a submit whose list came
        // out empty, is left as inflated.
        if (list.isNullOrEmpty()) {
            return
        }
        if (holder is WebDetailRoomTypeVH) {
            val data: DesignItemUiState = getItem(position)
            // The non-null assertion holds because the guard above has already returned when the
            // list was null or empty.
            holder.bind(data, list!!)
        }
    }

    fun submitFeedInfoList(data: List<FeedInfoData>?, isEmpty: Boolean) {
        val list = mutableListOf<DesignItemUiState>()
        val mapList: List<DesignItemUiState>? = data?.map {
            // Missing strings become "", a missing caseFrom becomes 2, and forceRemoveWatermark is
            // true only when caseFrom is exactly 1, so a null caseFrom gives false.
            it.toUiState(onShareClick = {
                HSShareUtils.share(
                    it.coverUrl ?: "",
                    it.authorAvatar ?: "",
                    it.authorName ?: "",
                    it.authorId ?: "",
                    it.caseId ?: "",
                    it.version ?: "",
                    "",
                    "",
                    caseFrom = it.caseFrom ?: 2,
                    valrinorId = it.valrinorId ?: "",
                    videoUrl = null,
                    // case from designer
                    forceRemoveWatermark = it.caseFrom == 1
                )
            })
        }
        // Header rows go in only when there is feed data: 3 records with isEmpty false give [100,
        // a, b, c], with isEmpty true [300, 100, a, b, c]; null or empty data gives an empty list.
        if (data != null && data.isNotEmpty()) {
            // 300: empty placeholder, 100: top item
            if (isEmpty) list.add(DesignItemUiState.getDataByViewType(300))
            list.add(DesignItemUiState.getDataByViewType(100))
        }
        if (mapList != null) {
            list.addAll(mapList)
        }
        // The local list shadows the field, so "this." is needed to store it.
        this.list = list
        submitList(list)
    }
}
