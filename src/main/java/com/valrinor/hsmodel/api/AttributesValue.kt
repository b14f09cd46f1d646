/*
 * Serializable wrapper for one attribute value, identified by a nullable id.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AttributesValue(
    val id: String?
) : Serializable
