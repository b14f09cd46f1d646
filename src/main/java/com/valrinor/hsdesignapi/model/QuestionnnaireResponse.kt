/*
 * Wraps a nullable list of questionnaire contents in one Serializable response.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestionnnaireResponse(
    val data: List<QuestionnnaireContent>?
): Serializable
