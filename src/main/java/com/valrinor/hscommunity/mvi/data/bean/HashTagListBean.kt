/*
 * Serializable page of hashtags that pairs paging information with a nullable list of
 * HashTagItemBean entries.
 */
package com.valrinor.hscommunity.mvi.data.bean

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

@Keep
data class HashTagListBean(
    val pagingData: PagingBean? = null,
    val data: List<HashTagItemBean>? = null,
) : Serializable
