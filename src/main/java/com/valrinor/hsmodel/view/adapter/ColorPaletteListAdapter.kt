/*
 * Shows a row of color swatches built from ColorLumpUiState items, where an entry marked isAll is
 * drawn from a drawable instead of a color. ListAdapter diffs each submitted list with
 * ColorLumpItemDiff. Each holder paints its swatch, shows the selection markers and sends taps
 * back through the item's onSelect. The holder reads selection only from the item, so the markers
 * change only when an item with a new selected value is bound.
 */
package com.valrinor.hsmodel.view.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.api.ColorLumpUiState
import com.valrinor.hsmodel.databinding.ItemColorPaletteBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil

class ColorPaletteListAdapter : ListAdapter<ColorLumpUiState, ColorPaletteListAdapter.ColorPaletteItemViewHolder>(ColorLumpItemDiff){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPaletteItemViewHolder {
        val viewBinding = ItemColorPaletteBinding.inflate(LayoutInflater.from(parent.context))
        return ColorPaletteItemViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ColorPaletteItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object ColorLumpItemDiff : DiffUtil.ItemCallback<ColorLumpUiState>(){
        override fun areItemsTheSame(
            oldItem: ColorLumpUiState,
            newItem: ColorLumpUiState
        ): Boolean {
            // Both checks use equals, so any difference that equals can see makes two entries
            // distinct items rather than one changed item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ColorLumpUiState,
            newItem: ColorLumpUiState
        ): Boolean {
            return oldItem == newItem
        }


    }

    class ColorPaletteItemViewHolder(val viewBinding: ItemColorPaletteBinding) : RecyclerView.ViewHolder(viewBinding.root){

        init {
            viewBinding.rlIcon.setOutlineCorner(5.toDp())
        }

        fun bind(colorLumpUiState: ColorLumpUiState?){

            // A null state also takes this branch, so it gets whatever parseColorOrDefault returns
            // for a null color, with "#ff000000" passed as the fallback.
            if(colorLumpUiState?.isAll != true){
                viewBinding.ivIcon.background = ColorDrawable(ColorUtil.parseColorOrDefault(colorLumpUiState?.color, "#ff000000"))
            }else{
                viewBinding.ivIcon.setBackgroundResource(R.drawable.bg_all)
            }

            // The arrow and the highlight background share one test, so they always show and hide
            // together.
            viewBinding.ivArrowSelected.visibility = if(colorLumpUiState?.selected == true) View.VISIBLE else View.GONE
            viewBinding.ivBgSelected.visibility = if(colorLumpUiState?.selected == true) View.VISIBLE else View.GONE

            // The tap passes the state object to its own onSelect. With a null state, nothing
            // runs.
            viewBinding.rlIcon.onClick {
                colorLumpUiState?.onSelect?.invoke(colorLumpUiState)
            }

        }
    }
}
