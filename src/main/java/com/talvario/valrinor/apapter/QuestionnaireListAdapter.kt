/*
 * Shows a list of answer options in a RecyclerView, and each row restyles its background, check
 * icon and label colour according to the item's selected flag. ListAdapter compares each submitted
 * list with FilterClusterDiff: rows are matched by id and redrawn when any field differs. The
 * adapter never changes the selected flag itself, because items are immutable. A row tap only
 * passes the item to its own onSelect callback, so a visible change needs a new list. Item spacing
 * and the layout type are both delegated to one shared MultiLayoutAdapterDelegate.
 */
package com.talvario.valrinor.apapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.valrinor.R
import com.talvario.valrinor.beans.AnswersClusterUiState
import com.talvario.valrinor.databinding.HsItemQuestionnaireBinding
import com.talvario.utils.ColorUtil

class QuestionnaireListAdapter :
    ListAdapter<AnswersClusterUiState, QuestionnaireListAdapter.AnswersListViewHolder>(FilterClusterDiff),
    IMultiLayoutAdapter {

    /**
     * Built once per adapter with a Rect of 22dp left and right and 0 top and bottom, plus a 40dp
     * value whose meaning LinearStyle defines.
     */
    private val layoutDelegate = MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LinearStyle(
            Rect(22.toDp(), 0, 22.toDp(), 0),
            40.toDp()
        )
    )

    object FilterClusterDiff : DiffUtil.ItemCallback<AnswersClusterUiState>() {
        // The id is nullable, so two items with null ids count as the same item.
        override fun areItemsTheSame(
            oldItem: AnswersClusterUiState,
            newItem: AnswersClusterUiState
        ): Boolean = oldItem.id == newItem.id

        // Data class equality includes the onSelect lambda, so a new lambda instance makes
        // otherwise equal items differ and forces a rebind.
        override fun areContentsTheSame(
            oldItem: AnswersClusterUiState,
            newItem: AnswersClusterUiState
        ): Boolean = oldItem == newItem
    }

    class AnswersListViewHolder(val binding: HsItemQuestionnaireBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every state-dependent property is set on each bind, so a recycled view never keeps the
         * previous row's look.
         */
        fun bind(cluster: AnswersClusterUiState) {
            val item = cluster.item
            binding.ivBg.setRoundCorner(10.toDp())
            binding.ivBgSelect.setRoundCorner(10.toDp())
            binding.ivBg.setImageUrl(cluster.bgImage)
            binding.ivBgSelect.setImageUrl(cluster.selectedBgImage)
            binding.ivBg.isVisible = !cluster.selected
            binding.ivBgSelect.isVisible = cluster.selected
            // ARGB literals, both fully opaque, used as the fill of a rectangle with 10dp rounded
            // corners.
            val bgColor = if (cluster.selected) 0xFFFF5C00.toInt() else 0xFFFFFFFF.toInt()
            binding.rvRoot.background = ColorUtil.rectDrawable(bgColor, 10.toDp())
            binding.ivSelect.setImageResource(
                if (cluster.selected) R.drawable.hs_ic_question_selected
                else R.drawable.hs_ic_question_not_selected
            )
            // A null item clears the label text.
            binding.tvName.text = item?.labelMdsKeyValue
            // The second argument is the fallback colour used only if parsing fails.
            binding.tvName.setTextColor(ColorUtil.parseColorOrDefault(if (cluster.selected) "#FFFFFF" else "#1C1C1C", "#FFFFFF"))
            // The listener is replaced on each bind so that it captures this row's current item.
            binding.rvRoot.onClick {
                cluster.onSelect.invoke(cluster)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswersListViewHolder {
        return AnswersListViewHolder(
            HsItemQuestionnaireBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: AnswersListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutType: MultiLayoutType,
    ) {
        layoutDelegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    override var layoutType: MultiLayoutType
        get() = layoutDelegate.layoutType
        set(value) {
            layoutDelegate.layoutType = value
        }
}
