/*
 * Pairs nullable ApplyMgmCodeData with an ApplyMgmCodeStatus; either may be absent.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PreCheckMgmCodeResponse(
    val data: ApplyMgmCodeData?,
    val status: ApplyMgmCodeStatus?
) : Serializable
