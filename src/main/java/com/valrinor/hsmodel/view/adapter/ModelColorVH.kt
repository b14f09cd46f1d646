/*
 * Draws one color swatch in a filter list and reports a tap on it through the given callback. A
 * named item is drawn as a rounded shape filled with the color parsed from its name. The shape
 * gets a red outline when its id matches the selection, and a light one otherwise. An item without
 * a name shows a default drawable instead.
 */
package com.valrinor.hsmodel.view.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.R
import com.valrinor.hsmodel.databinding.LayoutFilterModelColorItemBinding
import com.valrinor.hsmodel.model.ModelColor
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp

class ModelColorVH(val binding: LayoutFilterModelColorItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ModelColor, selected: ModelColor?, onClick: (ModelColor) -> Unit) {

        binding.root.onClick {
            onClick(item)
        }

        if (item.name != null) {
            GradientDrawable().apply {
                cornerRadius = 24.toDp().toFloat()
                // Only ids are compared, so a null selection never matches and every swatch then
                // gets the light outline.
                setStroke(1.toDp().toInt(),
                    if (selected?.id == item.id) Color.RED else Color.parseColor("#FFF0F0F0"))

                // name has the form "rgb(r,g,b)"
                val rgb = item.name.replace("rgb(", "")
                    .replace(")", "")
                    .split(",")
                    .map { it.toInt() }
                // For "rgb(255,128,0)" the two replaces leave "255,128,0", and splitting gives the
                // ints 255, 128 and 0.
                setColor(Color.rgb(rgb[0], rgb[1], rgb[2]))
            }.let {
                binding.colorView.background = it
            }
        } else {
            binding.colorView.setBackgroundResource(R.drawable.icon_color_default)
        }
    }
}
