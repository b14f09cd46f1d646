/*
 * Pairs a nullable PagingBean with a nullable list of CollectCatalogueMixListData, and either one
 * may be absent.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

@Keep
data class CollectCatalogueMixListResponse(
    val pagingData: PagingBean?,
    val data: List<CollectCatalogueMixListData>?
) : Serializable
