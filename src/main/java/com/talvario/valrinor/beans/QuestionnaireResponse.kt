/*
 * Top of the questionnaire nesting: a nullable list of QuestionnaireData entries.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestionnaireResponse(
    val data: List<QuestionnaireData>?
) : Serializable
