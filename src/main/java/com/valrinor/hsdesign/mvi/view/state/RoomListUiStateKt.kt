/*
 * Converts a RoomBean into a RoomItemUiState, using backgroundImgUrl when clientCoverUrl is null
 * and empty author fields when author is null.
 */
@file:JvmName("RoomListUiStateKt")

package com.valrinor.hsdesign.mvi.view.state

import com.valrinor.hsdesign.bean.RoomBean
import com.talvario.android.common.toJSON
import com.talvario.utils.TimeUtil

fun RoomBean.toUiState(): RoomItemUiState {
    // isNew needs a gmtModified value and a TimeUtil.daysBetween result from it to now of at most
    // 7, so 7 days gives true and 8 gives false; origin stores the bean's JSON text.
    return RoomItemUiState(
        this.id,
        this.clientCoverUrl ?: this.backgroundImgUrl,
        this.roomName,
        this.gmtModified != null && TimeUtil.daysBetween(
            this.gmtModified.toLong(),
            System.currentTimeMillis()
        ) <= 7,
        this.sceneAnchorCount,
        this.isMaterialReplace,
        this.type,
        this.toJSON().toString(),
        this.payType,
        if (this.author != null) this.author.fullName() else "",
        if (this.author != null) this.author.avatar else "",
        if (this.author != null) this.author.id else "",
        this.rgbColor, includeFreeCamera
    )
}
