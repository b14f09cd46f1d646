/*
 * One page of boards, read through PagingResponse as its data list and a has-more flag.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import com.valrinor.hsmodel.model.ModelBoardInfo
import java.io.Serializable

@Keep
data class ModelBoardListResponse(
    val paging: PagingBean?,
    val data: List<ModelBoardInfo>?
) : PagingResponse<ModelBoardInfo>, Serializable {
    /**
     * A null paging bean gives false, the same as a page that reports no more.
     */
    override fun hasNext(): Boolean {
        return paging?.isHasMore ?: false
    }

    /**
     * Passes data through as is, so a null list stays null.
     */
    override fun getList(): List<ModelBoardInfo>? {
        return data
    }
}
