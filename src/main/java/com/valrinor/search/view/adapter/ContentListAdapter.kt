/*
 * Pages ContentModel rows into a single-column list. It uses ContentDiff to match updates and the
 * shared CONTENT_VIEW_HOLDER_MAP to turn each row's type into a builder. The delegated linear
 * style uses 20/10/20/24 dp padding (left/top/right/bottom) and passes vGap as its hGap.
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

class ContentListAdapter(
    val vGap: Int = 24.toDp()
) : PagingDataAdapter<ContentModel, RecyclerView.ViewHolder>(ContentDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        linearLayoutStyle = MultiLayoutStyle.LinearStyle(
            padding = Rect(20.toDp(), 10.toDp(), 20.toDp(), 24.toDp()),
            hGap = vGap,
        ),
        defaultLayoutType = MultiLayoutType.Linear
    ) {
    override fun getItemViewType(position: Int): Int {
        // An unloaded placeholder returns null and reports type 0.
        return getItem(position)?.type ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type missing from the map makes the !! throw.
        return CONTENT_VIEW_HOLDER_MAP[viewType]?.onCreate(parent)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        CONTENT_VIEW_HOLDER_MAP[getItemViewType(position)]?.bind(
            holder,
            position,
            getItem(position)?.data,
            {
                // Evaluated only when a builder calls it, from the loaded items of the snapshot
                // taken at that moment.
                snapshot().items.map { it.data }
            }
        )
    }
}
