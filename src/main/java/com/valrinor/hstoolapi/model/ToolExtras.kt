package com.valrinor.hstoolapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Tool Extras
 */
@Keep
data class ToolExtras(
    val contestExtras: ToolContestExtras?
) : Serializable
