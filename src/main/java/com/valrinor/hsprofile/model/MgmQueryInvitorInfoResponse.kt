/*
 * Wraps the invitor data under a data field that may be null.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

@Keep
data class MgmQueryInvitorInfoResponse(
    val data: MgmQueryInvitorInfoData?
)
