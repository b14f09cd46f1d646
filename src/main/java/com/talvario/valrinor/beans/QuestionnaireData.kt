/*
 * Holds one questionnaire entry's nullable resource content inside QuestionnaireResponse.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestionnaireData(
    val resourceContent: QuestionnaireResourceContent?
) : Serializable
