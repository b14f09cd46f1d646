/*
 * Holds one nullable user search result, serializable and kept from code shrinking.
 */
package com.allemex.businessimpl.common.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AtUserSearchData(
    val umsId: String?,
    val firstName: String?,
    val lastName: String?,
    val valrinorId: String?,
    val avatar: String?
) : Serializable
