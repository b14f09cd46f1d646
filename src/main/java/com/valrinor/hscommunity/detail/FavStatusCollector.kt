/*
 * Updates the favourite icon and the formatted count from a fav model. The count is hidden,
 * keeping its space, when it is zero or less. A null value does nothing.
 */
package com.valrinor.hscommunity.detail

import androidx.core.view.isInvisible
import com.allemex.businessimpl.common.event.CommunityFavModel
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hscommunity.CommunityManager
import com.valrinor.hscommunity.R

class FavStatusCollector(private val activity: RealTopicDetailActivity) {
    suspend operator fun invoke(value: CommunityFavModel?) {
        if (value != null) {
            activity.binding.ivFav.setImageResource(if (value.isFav) R.drawable.hs_icon_fav_new_selected else R.drawable.hs_icon_fav_new)
            activity.binding.tvFav.isInvisible = value.count <= 0
            activity.binding.tvFav.text = HSFormatUtils.formatAmount(value.count)
            // When the favourite was also added to a board, a collected popup is shown at the
            // vToastPos anchor.
            if (value.addToBoard) {
                CommunityManager.showToastCollectedPopup(value, activity.binding.vToastPos)
            }
        }
    }
}
