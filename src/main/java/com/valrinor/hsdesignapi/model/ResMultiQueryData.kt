/*
 * Groups a nullable list of resources under a nullable scene string.
 */
package com.valrinor.hsdesignapi.model

import java.io.Serializable

data class ResMultiQueryData(
    val scene: String?,
    val resourceLocations: List<Resource>?
) : Serializable
