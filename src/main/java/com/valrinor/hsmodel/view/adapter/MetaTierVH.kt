/*
 * Shows a top-level MetaTier entry as a padded TextView, in bold black when selected and plain
 * grey otherwise.
 */
package com.valrinor.hsmodel.view.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp

class MetaTierVH(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    /**
     * The 12dp padding is applied once per holder on all four sides.
     */
    init {
        (12.toDp()).let {
            textView.setPadding(it, it, it, it)
        }
    }

    fun bind(item: MetaTierUiState) {
        textView.text = item.data.lanValue
        textView.paint.isFakeBoldText = item.selected
        textView.setTextColor(if (item.selected) 0xFF000000.toInt() else 0xFF888888.toInt())
        // The listener is replaced on each bind, so a recycled view reports its current entry.
        itemView.onClick {
            item.onClick(item.data)
        }
    }
}
