/*
 * Wraps exactly one required, non-null QuestionnnaireResourceContent.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestionnnaireContent(
    val resourceContent: QuestionnnaireResourceContent
) : Serializable
