/*
 * Serializable pair of a nullable code and message.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ApplyMgmCodeStatus(val code: String?, val message: String?) : Serializable
