/*
 * Immutable holder of one show flag, kept intact by code shrinking.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

@Keep
data class ShowMainTabBarMaskEvent(
    val show: Boolean,
)
