/*
 * Asks the label list API for one fixed scene code, "roomLabelSceneCode". It uses a different API
 * name from the contest label request.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class RoomLabelListRequest : BaseTalvarioRequest() {

    val sceneTypeCodeList: List<String> = listOf(
        "roomLabelSceneCode")

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.label.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
