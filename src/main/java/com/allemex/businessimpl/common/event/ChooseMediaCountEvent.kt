/*
 * Immutable pair of Int count and limit, compared field by field as a data class.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

@Keep
data class ChooseMediaCountEvent(val count: Int, val limit: Int)
