/*
 * A serializable holder of nullable page and event names that @Keep retains under code shrinking.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class HSFilterUtParams(
    val utPageName: String?,
    val utEventName: String?
): Serializable
