/*
 * Pairs a list of home design records with paging info, which defaults to null when omitted.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyHomeDesignListImgData(
    val pagingData: PagingBean? = null, val data: List<MyHomeDesignData>?
) : Serializable
