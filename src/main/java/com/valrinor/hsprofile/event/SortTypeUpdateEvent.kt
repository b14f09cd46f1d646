/*
 * Carries a single show flag; @Keep keeps it intact under shrinking.
 */
package com.valrinor.hsprofile.event

import androidx.annotation.Keep

@Keep
data class SortTypeUpdateEvent(
    val show: Boolean
)
