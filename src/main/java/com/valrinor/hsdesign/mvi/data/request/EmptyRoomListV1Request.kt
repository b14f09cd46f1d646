/*
 * Pages through the empty room list, optionally filtered by a roomType that may be null.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class EmptyRoomListV1Request(
    val roomType: String?,
    val pageNo: Int,
    val pageSize : Int = 50
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.room.empty.list.v1.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
