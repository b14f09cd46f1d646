/*
 * Describes one resource; Java serialization succeeds only if non-null rule and content are
 * Serializable too.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Resource(
    val id: String?,
    val name: String?,
    val resourceCode: String?,
    val resourceRule: ResourceRule?,
    val resourceContent: ResourceContent?
) : Serializable
