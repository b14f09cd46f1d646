package com.valrinor.hsmessage.model

import com.talvario.network.BaseTalvarioRequest

/**
 * One page of a category's messages; targetId and targetTime name the last message of the page
 * before, both null for the first page.
 */
class MessageListRequest(
    @JvmField val categoryId: String?,
    @JvmField val targetId: String?,
    @JvmField val targetTime: String?
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.message.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
