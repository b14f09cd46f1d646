/*
 * Serializable user record that @Keep keeps intact when code is shrunk.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AtUserData constructor(
    val umsId: String?,
    val firstName: String?,
    val lastName: String?,
    val valrinorId: String?,
    val avatar: String?,
    val cancelled: Boolean
) : Serializable {
    /**
     * Uses firstName alone, or an empty string when it is null.
     */
    fun getFullName() = firstName?:""
}
