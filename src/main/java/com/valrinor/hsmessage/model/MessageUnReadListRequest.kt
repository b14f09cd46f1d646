package com.valrinor.hsmessage.model

import com.talvario.network.BaseTalvarioRequest

/**
 * The unread messages of one category.
 */
class MessageUnReadListRequest(@JvmField val category: String?) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.message.unread.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
