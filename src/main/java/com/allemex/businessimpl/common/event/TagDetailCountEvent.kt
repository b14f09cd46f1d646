/*
 * Immutable holder of one unchecked count, kept intact by code shrinking.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

@Keep
data class TagDetailCountEvent(
    val count: Int,
)
