/*
 * Serializable answer option with a value, a label key and its text, and background images.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AnswersBean(
    val value: String?,
    val labelMdsKey: String?,
    val labelMdsKeyValue: String?,
    val bgImage: String?,
    val selectedBgImage: String?,
) : Serializable
