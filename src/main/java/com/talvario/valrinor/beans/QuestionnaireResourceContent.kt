/*
 * Groups a nullable list of QuestionnaireBean questions under one resource content.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestionnaireResourceContent(
    val questions: List<QuestionnaireBean>?
) : Serializable
