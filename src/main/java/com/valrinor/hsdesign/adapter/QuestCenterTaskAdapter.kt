/*
 * Lists quest tasks with a ListAdapter: submitted QueryTaskListDetailUIState items are diffed by
 * QuestCenterTaskInfoDiff, each row is a QuestCenterTaskListVH built from one inflated item
 * layout, and the adapter passes its clickCallBack to the holder on every bind. Layout style comes
 * from delegation with MultiLayoutStyle.LINEAR_DEFAULT.
 */
package com.valrinor.hsdesign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsdesign.bean.QueryTaskListDetailUIState
import com.valrinor.hsdesign.databinding.ItemQuestCenterTaskBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle

class QuestCenterTaskAdapter :
    ListAdapter<QueryTaskListDetailUIState, QuestCenterTaskListVH>(QuestCenterTaskInfoDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(MultiLayoutStyle.LINEAR_DEFAULT) {

    /**
     * Read when a row is bound, so a value set later only reaches rows bound after that.
     */
    var clickCallBack: ((item: QueryTaskListDetailUIState) -> Unit)? = null

    override fun onBindViewHolder(holder: QuestCenterTaskListVH, position: Int) {
        // The callback is passed as it stands at bind time, and it may be null.
        holder.bind(getItem(position), clickCallBack)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestCenterTaskListVH {
        return QuestCenterTaskListVH(
            ItemQuestCenterTaskBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
