/*
 * Wraps a nullable list of resource items as one serializable object.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResAppPersonResponse(
    val data:List<ResAppPersonContent>?

): Serializable
