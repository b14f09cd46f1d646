/*
 * Holds a nullable shootToolSwitch flag, so a missing value can be told apart from false.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppConfigResourceContent(
    val shootToolSwitch: Boolean?,
) : Serializable
