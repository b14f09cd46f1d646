/*
 * Carries one model list entry; every field is nullable, so callers must null-check each one,
 * including the needPay and collected flags.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ModelListData(
    val id: String?,
    val name: String?,
    val image: String?,
    val needPay: Boolean?,
    val collected: Boolean?
) : Serializable
