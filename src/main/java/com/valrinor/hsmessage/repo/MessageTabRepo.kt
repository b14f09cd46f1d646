/*
 * Returns the message tab config right away from memory, the DB cache or local defaults, and also
 * sends a network request to refresh it. Only a response with a non-null result replaces the
 * stored value, both in memory and in the DB cache.
 */
package com.valrinor.hsmessage.repo

import com.valrinor.hsmessage.model.MessageTabRequest
import com.valrinor.hsmessage.model.MessageTabResponse
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopfit
import com.talvario.network.interf.IRequestCallback

object MessageTabRepo {

    @JvmField
    var messageTabResponse: MessageTabResponse? = null

    fun requestMessageListTab(): MessageTabResponse? {
        // If there is no response in memory or its result is null, the DB cache under
        // "KEY_MESSAGE_TAB" is tried next, then MessageTabResponse.local().
        if (messageTabResponse == null || messageTabResponse?.result == null) {
            messageTabResponse = CacheManager.getDBCache()
                .getCache("KEY_MESSAGE_TAB") as MessageTabResponse?
            if (messageTabResponse == null) {
                messageTabResponse = MessageTabResponse.local()
            } else if (messageTabResponse!!.result == null) {
                messageTabResponse = MessageTabResponse.local()
            }
        }

        // The request is sent on every call, even when memory already holds a usable value.
        TalvarioMtopfit.sendRequest(
            MessageTabRequest(),
            object : IRequestCallback<MessageTabResponse>() {
                override fun onSuccess(response: MessageTabResponse?) {
                    if (response?.result != null) {
                        messageTabResponse = response
                        CacheManager.getDBCache()
                            .setCacheAsync("KEY_MESSAGE_TAB", messageTabResponse)
                    }
                }

                // Errors are ignored, so the value already held stays in use.
                override fun onError(throwable: Throwable) = Unit
            }
        )
        // This returns the value held when sendRequest returns, which may not yet include this
        // call's response.
        return messageTabResponse
    }
}
