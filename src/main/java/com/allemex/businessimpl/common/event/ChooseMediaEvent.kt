/*
 * Immutable holder of one Int type; two instances are equal when their types match.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

@Keep
data class ChooseMediaEvent(val type: Int)
