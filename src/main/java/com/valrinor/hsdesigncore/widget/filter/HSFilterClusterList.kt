/*
 * Wraps filter clusters so one can be looked up by id with index syntax, returning null when none
 * matches.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSFilterClusterList(val clusterList: List<HSFilterCluster>) : Serializable {
    operator fun get(bizType: String): HSFilterCluster? {
        return clusterList.firstOrNull { it.id == bizType }
    }
}
