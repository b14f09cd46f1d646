/*
 * Lists selectable tags, diffed by SelectableTagItemDiff. It builds each row from
 * HsPublishTagBinding and passes every holder the same onChoose callback, so a tap on any tag goes
 * back to the owner.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hstoolv2.databinding.HsPublishTagBinding
import com.valrinor.hstoolv2.publish.model.SelectableLabelModel

class SelectableTagListAdapter(
    val onChoose: (SelectableLabelModel) -> Unit
) : ListAdapter<SelectableLabelModel, SelectableTagViewHolder>(SelectableTagItemDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableTagViewHolder {
        return SelectableTagViewHolder(
            binding = HsPublishTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onChoose
        )
    }

    override fun onBindViewHolder(holder: SelectableTagViewHolder, position: Int) {
        holder.setData(getItem(position))
    }
}
