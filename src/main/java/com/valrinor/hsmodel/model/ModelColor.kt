/*
 * A color option whose id and name both default to null.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ModelColor(
    val id: String? = null,
    val name: String? = null
) : Serializable
