/*
 * Lets DiffUtil match package rows across list updates by id, then redraw a matched row only when
 * equals reports a change in its data.
 */
package com.valrinor.hsmodel.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valrinor.hsmodel.api.ModelPackagePageListData

/**
 * Model collection (package) rows, matched by package id.
 */
object ModelCollectionInfoDiff : DiffUtil.ItemCallback<ModelPackagePageListData>() {
    override fun areItemsTheSame(oldItem: ModelPackagePageListData, newItem: ModelPackagePageListData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ModelPackagePageListData, newItem: ModelPackagePageListData): Boolean {
        return oldItem == newItem
    }
}
