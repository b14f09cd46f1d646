/*
 * One question with type, save field, key and key value strings, plus its answers, all nullable.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep

@Keep
data class QuestionnaireBean(
    val questionType: String?,
    val answerSaveFiled: String?,
    val questionMdsKey: String?,
    val questionMdsKeyValue: String?,
    val answers: List<AnswersBean>?
)
