/*
 * Binds the create-board row: tapping the create area tags the item with 985 and passes it to its
 * detailClick callback, a flag from the caller shows or hides the empty block, and the action
 * button navigates through Nav.
 */
package com.valrinor.hsprofile.adapter

import androidx.core.view.isVisible
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState
import com.valrinor.hsprofile.databinding.ItemMediaBoardCreateBinding
import com.talvario.android.common.onClick
import com.taobao.android.nav.Nav
import androidx.recyclerview.widget.RecyclerView

class MediaBoardCreateVH(val binding: ItemMediaBoardCreateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: CollectCatalogueUiState?, emptyIsVisible: Boolean) {
        binding.llCreate.onClick {
            // With a null item the tap does nothing, because both the tag and the callback use
            // safe calls.
            info?.viewType = 985
            info?.detailClick?.invoke(info)
        }
        binding.rlEmpty.isVisible = emptyIsVisible
        binding.tvAction.onClick {
            Nav.from(it.context)
                .toUri("homeapp://m.homeapp.example/index?tab=community")
        }
    }
}
