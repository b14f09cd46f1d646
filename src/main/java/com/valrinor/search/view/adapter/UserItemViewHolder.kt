package com.valrinor.search.view.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.model.RecommendUserItemUiState
import com.valrinor.search.databinding.HsSearchItemUserBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.taobao.android.nav.Nav

/**
 * A user row of the search results: avatar, name, badges and the two sub lines; a tap opens the
 * user's page.
 */
class UserItemViewHolder(
    val binding: HsSearchItemUserBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.ivAvatar.setRoundCorner(24.toDp())
    }

    fun bind(uiState: RecommendUserItemUiState?) {
        // A null state hides the row, so a recycled view never shows the previous user.
        itemView.isVisible = uiState != null
        uiState?.run {
            binding.tvName.text = name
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
