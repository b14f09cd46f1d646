/*
 * One page of a board's models, read through PagingResponse as a list of ModelInfo and a has-more
 * flag.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import com.valrinor.hsmodel.model.ModelInfo
import java.io.Serializable

@Keep
data class ModelBoardDetailResponse(
    val paging: PagingBean?,
    val data: List<BoardModelBean>?
) : PagingResponse<ModelInfo>, Serializable {
    /**
     * A missing paging bean reads as no next page.
     */
    override fun hasNext(): Boolean {
        return paging?.isHasMore ?: false
    }

    /**
     * Unwraps each BoardModelBean to its item, so 3 beans give 3 ModelInfo; a null data list gives
     * null, not an empty list.
     */
    override fun getList(): List<ModelInfo>? {
        return data?.map { it.item }
    }
}
