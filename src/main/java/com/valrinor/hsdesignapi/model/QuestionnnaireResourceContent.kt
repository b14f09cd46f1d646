/*
 * Describes one question by its type and key value, with up to ten optional answer key values.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Answers are ten separate nullable fields, so any slot may be absent, while both question fields
 * are required.
 */
@Keep
data class QuestionnnaireResourceContent(
    val questionType: String,
    val questionMdsKeyValue: String,
    val answer1MdsKeyValue: String?,
    val answer2MdsKeyValue: String?,
    val answer3MdsKeyValue: String?,
    val answer4MdsKeyValue: String?,
    val answer5MdsKeyValue: String?,
    val answer6MdsKeyValue: String?,
    val answer7MdsKeyValue: String?,
    val answer8MdsKeyValue: String?,
    val answer9MdsKeyValue: String?,
    val answer10MdsKeyValue: String?
) : Serializable
