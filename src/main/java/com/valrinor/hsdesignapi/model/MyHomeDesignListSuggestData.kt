/*
 * Holds a nullable list of MyHomeDesignData as one serializable result.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyHomeDesignListSuggestData(
    val result: List<MyHomeDesignData>?
) : Serializable
