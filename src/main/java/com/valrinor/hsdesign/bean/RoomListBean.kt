package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One page of the empty-room list: the rooms and the paging block, whose flag is named hasMore.
 */
@Keep
data class RoomListBean(
    var data: List<RoomBean>? = null,
    var pagingData: Paging? = null
) : Serializable {

    @Keep
    data class Paging(
        var pageNo: Int = 0,
        var hasMore: Boolean = false
    ) : Serializable
}
