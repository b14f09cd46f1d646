/*
 * Wraps a single nullable Boolean result in a Serializable response object.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CommonResponse(
    val data: Boolean?
) : Serializable
