/*
 * Paged adapter for at-user search results. Rows come from PagingDataAdapter and are diffed with
 * AtUserSearchDataDiff, and each bound row forwards taps to clickCallBack. Item spacing and
 * layoutType are delegated to one MultiLayoutAdapterDelegate, built with a linear style from a
 * Rect of 20.toDp() sides and a 12.toDp() gap, so the offsets and the layout type come from one
 * source.
 */
package com.allemex.businessimpl.widget

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.bean.AtUserSearchData
import com.allemex.businessimpl.databinding.ItemSearchAtUserBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class SearchAtUserAdapter : PagingDataAdapter<AtUserSearchData, SearchAtUserListVH>(AtUserSearchDataDiff), IMultiLayoutAdapter {
    private val delegate = MultiLayoutAdapterDelegate(MultiLayoutStyle.LinearStyle(Rect(20.toDp(), 0, 20.toDp(), 0), 12.toDp()))
    /**
     * Read at bind time and handed to each holder, so a new value reaches only rows bound after it
     * is set.
     */
    var clickCallBack: ((AtUserSearchData) -> Unit)? = null
    /**
     * 布局类型
     */
    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(type) {
            delegate.layoutType = type
        }


    /**
     * 通过item约束进行布局
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    override fun onBindViewHolder(holder: SearchAtUserListVH, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet; the holder tolerates
        // that and ignores taps on such a row.
        holder.bind(getItem(position), position, clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchAtUserListVH {
        val inflater = LayoutInflater.from(parent.context)
        return SearchAtUserListVH(ItemSearchAtUserBinding.inflate(inflater, parent, false))
    }


}
