/*
 * Serializable response holding a nullable list of template data entries.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AiVideoTemplateResResponse(
    val data: List<AiVideoTemplateDataContent>?,
) : Serializable
