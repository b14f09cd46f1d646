/*
 * Carries a page of models with color and brand lists; only models and the more-pages flag are
 * exposed through PagingResponse.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import com.valrinor.hsmodel.model.ModelBand
import com.valrinor.hsmodel.model.ModelColor
import com.valrinor.hsmodel.model.ModelInfo
import java.io.Serializable

@Keep
data class ModelListResponse(
    val paging: PagingBean?,
    val models: List<ModelInfo>?,
    val colors: List<ModelColor>?,
    val brands: List<ModelBand>?
) : PagingResponse<ModelInfo>, Serializable {

    /**
     * A null paging counts as no further pages, whatever models holds.
     */
    override fun hasNext(): Boolean {
        return paging != null && paging.isHasMore
    }

    override fun getList(): List<ModelInfo>? {
        return models
    }

}
