/*
 * A filter option that can be serialized and names the cluster it belongs to.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSFilterItem(val clusterId: String, val name: String, val value: String?, var selected: Boolean, val hotFlag: Int = 0) : Serializable
