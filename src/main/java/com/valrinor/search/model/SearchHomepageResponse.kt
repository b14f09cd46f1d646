/*
 * Search homepage reply with paging, ContentModel items and a type code, all of them nullable.
 */
package com.valrinor.search.model

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

@Keep
data class SearchHomepageResponse(
    val paging: PagingBean?,
    val data : List<ContentModel>?,
    val type : Int?
) : Serializable
