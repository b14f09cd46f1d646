/*
 * Serializable wrapper that holds one ModelInfo in its item field.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep

import com.valrinor.hsmodel.model.ModelInfo

import java.io.Serializable

@Keep
data class BoardModelBean(
    val item: ModelInfo
) : Serializable
