/*
 * Shows a ModelBand as a small text chip, red and bold when its id matches the selected band's id.
 * The caller passes the current selection and the click handler on every bind.
 */
package com.valrinor.hsmodel.view.adapter

import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.model.ModelBand
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp

class ModelBandVH (private val textView: TextView):RecyclerView.ViewHolder(textView) {

    /**
     * Padding is 20dp on the sides and 8dp on top and bottom.
     */
    init {
        (20.toDp()).let {horizontal ->
            (8.toDp()).apply {
                textView.setPadding(horizontal,this,horizontal,this)
            }
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f)
        textView.setTextColor(0xFF444444.toInt())
    }

    fun bind(item: ModelBand, selectedBand: ModelBand?, onClick:(ModelBand) -> Unit) {
        textView.onClick {
            onClick(item)
        }
        // Null ids compare equal, so with no selected band (null) the item whose id is null counts
        // as selected, and a null name shows as All.
        val selected = selectedBand?.id == item.id
        textView.paint.isFakeBoldText = selected
        textView.setTextColor(if(selected) 0xffff0000.toInt() else 0xFF444444.toInt())
        textView.text = item.name ?: "All"
    }

}
