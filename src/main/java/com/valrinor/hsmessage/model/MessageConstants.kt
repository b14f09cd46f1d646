package com.valrinor.hsmessage.model

/**
 * Message category ids, as the message tab config and the list requests name them.
 */
object MessageConstants {
    const val ACTIVITY = "ACTIVITY"
    const val LIKE = "LIKE"
    const val COMMENT = "COMMENT"
    const val FOLLOW = "FOLLOW"
    const val SYSTEM = "SYSTEM"
}
