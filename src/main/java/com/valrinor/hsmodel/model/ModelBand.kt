/*
 * Id and name pair; both default to null, allowing an empty instance.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ModelBand constructor(
    val id: String? = null,
    val name: String? = null
) : Serializable
