/*
 * Holds one page of search results: paging data, a content list and a type, each of them nullable.
 */
package com.valrinor.search.model

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

@Keep
data class SearchMainResponse(
    val paging: PagingBean?,
    val data: List<ContentModel>?,
    val type: Int?
) : Serializable
