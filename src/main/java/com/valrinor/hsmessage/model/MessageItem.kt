package com.valrinor.hsmessage.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MessageItem(
    var id: String? = null,
    var type: String? = null,
    var category: String? = null,
    var content: String? = null,
    var time: String? = null,
    var isWeb: Boolean = false,
    var leftImage: String? = null,
    var image: String? = null,
    var button: String? = null,
    var jumpUrl: String? = null,
    var fromUserMini: UserMini? = null,
    var designMini: DesignMini? = null
) : Serializable

/**
 * The design a message is about; status is a MessageStatus.
 */
@Keep
data class DesignMini(
    var id: String? = null,
    var image: String? = null,
    var status: String? = null
) : Serializable
