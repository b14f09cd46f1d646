/*
 * Lists exchangeable gifts with a ListAdapter: submitted QueryGiftExchangeDetail items are diffed
 * by QuestCenterPointInfoDiff, each row is a QuestCenterPointListVH, and the adapter's
 * clickCallBack is handed to every holder on bind. Layout style comes from delegation with
 * MultiLayoutStyle.LINEAR_DEFAULT.
 */
package com.valrinor.hsdesign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsdesign.bean.QueryGiftExchangeDetail
import com.valrinor.hsdesign.databinding.ItemQuestCenterPointBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class QuestCenterPointAdapter: ListAdapter<QueryGiftExchangeDetail, QuestCenterPointListVH>(QuestCenterPointInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(MultiLayoutStyle.LINEAR_DEFAULT) {

    /**
     * Read at each bind, so setting it after rows are bound only reaches rows bound later; null
     * means a confirmed exchange goes no further.
     */
    var clickCallBack: ((item: QueryGiftExchangeDetail) -> Unit)? = null

    override fun onBindViewHolder(holder: QuestCenterPointListVH, position: Int) {
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestCenterPointListVH {
        return QuestCenterPointListVH(ItemQuestCenterPointBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
