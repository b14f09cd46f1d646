/*
 * Child entry of a MetaTier, with nullable id, name, lanValue and image URL.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MetaTierChild(
    val uuid: String?,
    val name: String?,
    val lanValue: String?,
    val imgUrl: String?
) : Serializable
