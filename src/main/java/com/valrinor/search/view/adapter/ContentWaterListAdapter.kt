/*
 * Uses the same paging, diffing and builder dispatch as ContentListAdapter, laid out as a
 * two-column waterfall with zero padding and zero gaps. The same type number selects the builder
 * both when a holder is created and when it is bound, so every registered builder's onCreate and
 * onBind must agree on the holder class.
 */
package com.valrinor.search.view.adapter

import android.graphics.Rect
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valrinor.search.model.ContentModel
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class ContentWaterListAdapter(
    val vGap: Int = 24.toDp()
) : PagingDataAdapter<ContentModel, RecyclerView.ViewHolder>(ContentDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
            spanCount = 2,
            padding = Rect(0, 0, 0, 0),
            vGap = 0,
            hGap = 0
        ),
        defaultLayoutType = MultiLayoutType.WaterFall
    ) {
    override fun getItemViewType(position: Int): Int {
        // Type 0 stands for a placeholder that has not loaded yet.
        return getItem(position)?.type ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CONTENT_VIEW_HOLDER_MAP[viewType]?.onCreate(parent)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is looked up again from position rather than read from the holder. For a
        // placeholder the payload passed on is null.
        CONTENT_VIEW_HOLDER_MAP[getItemViewType(position)]?.bind(
            holder,
            position,
            getItem(position)?.data,
            {
                // Runs again on every call, so each call maps the whole loaded list.
                snapshot().items.map { it.data }
            }
        )
    }
}
