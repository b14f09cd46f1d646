/*
 * Passes a favourite model straight on to CommunityManager.favEven with no further handling.
 */
package com.valrinor.hscommunity.detail.viewmodel

import com.allemex.businessimpl.common.event.CommunityFavModel
import com.valrinor.hscommunity.CommunityManager

internal suspend fun sendFavEvent(baseFavModel: CommunityFavModel) {
    CommunityManager.favEven(baseFavModel)
}
