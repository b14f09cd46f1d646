/*
 * Wraps a QueryGiftCfgUIState; @Keep preserves the class through code shrinking.
 */
package com.valrinor.hsprofile.event

import androidx.annotation.Keep
import com.valrinor.hsprofile.model.QueryGiftCfgUIState

@Keep
data class ClaimChangeEvent(
    val data: QueryGiftCfgUIState
)
