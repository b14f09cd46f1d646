package com.valrinor.hsmodel.model

import androidx.recyclerview.widget.DiffUtil

/**
 * Editable model items, matched by model id; redrawn when the model, the edit mode or the selection changes.
 */
object EditableModelDiffer : DiffUtil.ItemCallback<EditableModelInfo>() {
    override fun areItemsTheSame(oldItem: EditableModelInfo, newItem: EditableModelInfo): Boolean {
        return oldItem.data.id == newItem.data.id
    }

    override fun areContentsTheSame(oldItem: EditableModelInfo, newItem: EditableModelInfo): Boolean {
        return oldItem.data == newItem.data && oldItem.editable == newItem.editable && oldItem.selected == newItem.selected
    }
}
