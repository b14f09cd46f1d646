/*
 * Wraps a nullable list of resources, each Serializable like this wrapper.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BusinessPopupResponse(val data: List<BusinessResource>?) : Serializable {
}
