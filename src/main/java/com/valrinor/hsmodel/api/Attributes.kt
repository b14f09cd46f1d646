/*
 * Serializable holder that pairs an attribute name with its values; both may be null.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Attributes(
    val name: String?,
    val values: List<AttributesValue>?
) : Serializable
