/*
 * Lists type filter entries from MetaTierUiState items, diffed with MetaTierDiffer. Each row is a
 * plain TextView built in code rather than inflated, and MetaTierVH binds it.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter

class ModelTypeFilterAdapter : ListAdapter<MetaTierUiState, MetaTierVH>(MetaTierDiffer) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetaTierVH {
        return MetaTierVH(TextView(parent.context))
    }

    override fun onBindViewHolder(holder: MetaTierVH, position: Int) {
        holder.bind(getItem(position))
    }
}
