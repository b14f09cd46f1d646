/*
 * Shows a list of filter clusters, one row per cluster, with each row holding its own nested list
 * of filter items. Cluster lists arrive through submitList and are diffed by id and by equality.
 * Each row passes its cluster's items to a per-row item adapter and builds a styled label from the
 * cluster name and the first selected item. Row spacing comes from a shared layout delegate, whose
 * layout type can be changed from outside.
 */
package com.valrinor.hsdesigncore.widget.survey

import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesigncore.databinding.HsItemSurveyFilterClusterBinding
import com.valrinor.hsdesigncore.utils.span.SpanBuild
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.toDp

class HSSurveyFilterListAdapter :
    ListAdapter<HSFilterClusterUiState, HSSurveyFilterListAdapter.HSSurveyFilterListViewHolder>(
        FilterClusterDiff
    ), IMultiLayoutAdapter {

    companion object

    /**
     * Horizontal insets are 22dp on each side, plus a 40dp argument. getItemOffsets and layoutType
     * both use this one instance, so a layoutType change affects every offset computed after it.
     */
    private val delegate = MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LinearStyle(
            Rect(22.toDp(), 0, 22.toDp(), 0),
            40.toDp()
        )
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HSSurveyFilterListViewHolder {
        val binding = com.valrinor.hsdesigncore.databinding.HsItemSurveyFilterClusterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HSSurveyFilterListViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: HSSurveyFilterListViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutType: MultiLayoutType
    ) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) { delegate.layoutType = value }

    class HSSurveyFilterListViewHolder(
        val binding: HsItemSurveyFilterClusterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One item adapter exists per view holder. It is created once and kept when the holder is
         * recycled for another cluster, so bind only replaces its list.
         */
        val adapter = HSSurveyFilterItemsAdapter()

        init {
            binding.rvFilterClusterItems.apply {
                layoutManager = LinearLayoutManager(itemView.context)
                adapter = this@HSSurveyFilterListViewHolder.adapter
                // With no item animator, rebinding a recycled row with another cluster's items
                // updates the nested list in place without change animations.
                itemAnimator = null
            }
        }

        fun bind(cluster: HSFilterClusterUiState) {
            setupLabel(cluster)

            // submitList diffs against the list this adapter last held, which may belong to a
            // different cluster if the holder was recycled.
            adapter.submitList(cluster.items)
        }

        // Shows the cluster name followed by the selected option, or a blank line when nothing is selected.
        private fun setupLabel(cluster: HSFilterClusterUiState) {
            // Only the first item with selected set is shown, even when several items are
            // selected.
            val selected = cluster.items.firstOrNull { it.selected }
            // A selected item whose name is null or empty counts as nothing selected, so the
            // placeholder and the plain bold style are used.
            val isSelected: Boolean = TextUtils.isEmpty(selected?.name).not()

            val filterName: String? =
                if (TextUtils.isEmpty(selected?.name)) "__________" else "${selected?.name} "

            binding.tvFilterClusterName.text = SpanBuild.get()
                .apply {
                    // Both segments use size 22 with the same flag. The cluster name is grey and
                    // the value or placeholder is dark.
                    append("          ${cluster.name}")
                        .setTextSize(22, true)
                        .setTextIsNormal()
                        .setTextColor(Color.parseColor("#777777"))
                        .append("  $filterName")
                        .setTextSize(22, true)
                        .setTextColor(Color.parseColor("#171C21"))
                }
                .let {
                    // The label gets the bold italic style when an option is selected and the bold
                    // style otherwise.
                    if (isSelected) {
                        it.setTextIsBoldItalic()
                    } else {
                        it.setTextIsBold()
                    }
                }
                .build(binding.tvFilterClusterName)
        }
    }

    /**
     * Rows are matched by cluster id. A matched row is rebound only when equals reports that the
     * old and new clusters differ.
     */
    object FilterClusterDiff : DiffUtil.ItemCallback<HSFilterClusterUiState>() {
        override fun areItemsTheSame(
            oldItem: HSFilterClusterUiState,
            newItem: HSFilterClusterUiState
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: HSFilterClusterUiState,
            newItem: HSFilterClusterUiState
        ): Boolean {
            return oldItem == newItem
        }
    }
}
