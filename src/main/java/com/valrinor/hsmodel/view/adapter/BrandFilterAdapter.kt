/*
 * Shows ModelBand entries, each in a plain TextView built in code. Every bound row receives the
 * single selection fixed at construction and the shared click callback. ModelBandDiffer decides
 * which rows change when a new list is submitted.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.valrinor.hsmodel.model.ModelBand

class BrandFilterAdapter(
    private val selected: ModelBand?,
    private val onClick: (ModelBand) -> Unit,
) : ListAdapter<ModelBand, ModelBandVH>(ModelBandDiffer) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ModelBandVH(TextView(parent.context))

    override fun onBindViewHolder(holder: ModelBandVH, position: Int) =
        holder.bind(getItem(position), selected, onClick)
}
