package com.valrinor.hstoolapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Tool Contest Extras
 */
@Keep
data class ToolContestExtras(
    val id: String,
    val title: String
) : Serializable
