/*
 * RecyclerView adapter that shows each tag state in an HSDropDownTagView and forwards clicks with
 * both the view and its item. Items are matched by clusterId and rebound when their state differs,
 * and each new view gets the constructor's background colour and work-mode flag.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvario.android.common.onClick

internal class HSDropDownTagListAdapter(
    private val designWorkMode: Boolean = false,
    private val mDropDownBgColor: Int = Color.WHITE,
    private val itemClickListener: (dropDownTagView: HSDropDownTagView, clusterUiState: HSDropDownTagItemUiState) -> Unit
) :
    ListAdapter<HSDropDownTagItemUiState, HSDropDownTagListAdapter.HSDropDownTagListViewHolder>(
        HSDropDownTagDiff
    ) {

    /**
     * Only the most recently created view is kept, so setDropDownBgColor recolours just that one;
     * views created later still use the constructor colour.
     */
    private var mHSDropDownTagView: HSDropDownTagView? = null

    fun setDropDownBgColor(color: Int) {
        mHSDropDownTagView?.setDropDownBgColor(color)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HSDropDownTagListViewHolder {
        val dropdownView = HSDropDownTagView(parent.context).also {
            it.setDropDownBgColor(mDropDownBgColor)
            it.dropDesignWorkMode = designWorkMode
            mHSDropDownTagView = it
        }
        return HSDropDownTagListViewHolder(dropdownView).apply {
            dropdownView.onClick {
                // Guards against a holder with no valid position, such as one being removed,
                // before getItem is called.
                if (bindingAdapterPosition in 0 until itemCount) {
                    itemClickListener.invoke(dropdownView, getItem(bindingAdapterPosition))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: HSDropDownTagListViewHolder, position: Int) {
        val tagUiState = getItem(position)
        holder.bind(tagUiState)
    }

    object HSDropDownTagDiff : DiffUtil.ItemCallback<HSDropDownTagItemUiState>() {

        override fun areItemsTheSame(
            oldItem: HSDropDownTagItemUiState,
            newItem: HSDropDownTagItemUiState
        ): Boolean {
            return oldItem.clusterId == newItem.clusterId
        }

        override fun areContentsTheSame(
            oldItem: HSDropDownTagItemUiState,
            newItem: HSDropDownTagItemUiState
        ): Boolean {
            // Data class equality also compares the lambda by reference, so a new lambda instance
            // counts as changed content and triggers a rebind.
            return oldItem == newItem
        }
    }

    class HSDropDownTagListViewHolder(
        val dropDownTagView: HSDropDownTagView
    ) : RecyclerView.ViewHolder(dropDownTagView) {

        fun bind(cluster: HSDropDownTagItemUiState) {
            dropDownTagView.onUpdate(cluster)
        }
    }

}
