package com.valrinor.hsmessage.model

/**
 * Posted on the bus after the messages of a category were marked read.
 */
data class MessageReadEvent(val category: String?)
