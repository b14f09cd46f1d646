/*
 * Carries a nullable list of FavCollectItemDataBean entries plus two independent nullable
 * PagingBean fields, pagingData and paging.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.PagingBean
import java.io.Serializable

@Keep
data class FavCollectItemListBean(
    var data: List<FavCollectItemDataBean>? = null,
    var pagingData: PagingBean? = null,
    var paging: PagingBean? = null
) : Serializable
