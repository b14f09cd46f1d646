/*
 * Wraps a nullable Resource list; null differs from an empty list.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResourceResponse(val data: List<Resource>?): Serializable
