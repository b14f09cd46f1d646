/*
 * Serializable arguments for a multi-cluster filter: event key, clusters and title.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSMultiClusterFilterArgs(
    val eventKey: String,
    val clusters: List<HSFilterCluster>,
    val title: CharSequence
): Serializable
