/*
 * Serializable wrapper carrying one nullable QueryMgmCountData as its data.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryMgmCountResponse(
    val data: QueryMgmCountData?
) : Serializable
