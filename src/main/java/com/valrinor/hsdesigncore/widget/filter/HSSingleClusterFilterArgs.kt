/*
 * Serializable arguments for a single-cluster filter, with optional tracking parameters in
 * utParams.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSSingleClusterFilterArgs(
    val eventKey: String,
    val cluster: HSFilterCluster,
    val utParams: HSFilterUtParams?
): Serializable
