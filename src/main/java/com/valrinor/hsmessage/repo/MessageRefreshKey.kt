/*
 * Holds the id and time that are sent as the next page's targetId and targetTime.
 */
package com.valrinor.hsmessage.repo

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class MessageRefreshKey(
    val id: String?,
    val time: String?
): Serializable
