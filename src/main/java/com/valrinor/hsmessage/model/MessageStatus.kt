package com.valrinor.hsmessage.model

/**
 * Status of the design a message points at.
 */
object MessageStatus {
    const val NORMAL = "NORMAL"
    const val DELETED = "DELETED"
}
