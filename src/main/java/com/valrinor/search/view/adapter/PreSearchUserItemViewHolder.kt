/*
 * Shows one recommended-user state as a pre-search row, or hides the row for null; a click runs
 * the optional hook, then opens the state's link.
 */
package com.valrinor.search.view.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.model.RecommendUserItemUiState
import com.valrinor.search.databinding.HsPreSearchItemUserBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.taobao.android.nav.Nav

class PreSearchUserItemViewHolder(
    val binding: HsPreSearchItemUserBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs once per holder, not on every bind.
     */
    init {
        binding.ivAvatar.setRoundCorner(24.toDp())
    }
    fun bind(uiState: RecommendUserItemUiState?) {

        // For null the run block is skipped, so the hidden views keep the previous bind's values.
        itemView.isVisible = uiState != null
        uiState?.run {
            binding.tvName.setSearchKeyBoldInText(name)
            itemView.onClick {
                beforeClickItem?.invoke()
                Nav.from(it.context).toUri(jumpUrl)
            }
            binding.ivAvatar.setImageUrl(avatar)
            binding.ivHero.isVisible = isHero
            binding.ivVip.isVisible = isVip
            binding.tvSub1.text = valrinorId
            binding.tvSub2.text = subDescription
        }
    }

}
