/*
 * One user entry with every field nullable; Serializable lets it be passed as a serialized object,
 * and @Keep preserves its members.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MgmUserItemBean(
    val avatar: String?,
    val name: String?,
    val valrinorId: String?,
    val inviteeUid: String?,
    val renders: String?,
    val points: String?,
    val stylerDays: String?,
    val inviterUid: String?,
    val followed: Boolean?,
    val isInvitor: Boolean?,
    val exchangeGifts: Int?,
    val aigcCount: Int?
) : Serializable
