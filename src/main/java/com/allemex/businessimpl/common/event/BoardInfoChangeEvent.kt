/*
 * Immutable value pairing a title with a description; data-class equality compares both fields.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

@Keep
data class BoardInfoChangeEvent(val title: String, val description: String)
