/*
 * Serializable set of nullable counts for invites, renders, stylers and gift exchanges, including
 * how many exchanges remain.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryMgmCountData(
    val inviteCount: Int?,
    val renderCount: Int?,
    val stylerCount: Int?,
    val exchangeGiftCount: Int?,
    val remainExchangeGiftCount: Int?
) : Serializable
