package com.valrinor.hsmessage.model

/**
 * View types of the message list. A paging placeholder gives type 0, which is drawn as a plain
 * message, so neither style is 0.
 */
object MessageCardStyle {
    const val ENTRANCE_LIKE = 1
    const val MESSAGE_CARD = 2
}
