/*
 * Holds an invitor's id, name and avatar, each possibly null; @Keep preserves them.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

@Keep
data class MgmQueryInvitorInfoData(
    val invitorId: String?,
    val invitorName: String?,
    val avatar: String?,
)
