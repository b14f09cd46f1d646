/*
 * Nullable background image and font colour strings that style one entry.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResAppMgmResourceRule(val bgImage: String?, val fontColor: String?) : Serializable
