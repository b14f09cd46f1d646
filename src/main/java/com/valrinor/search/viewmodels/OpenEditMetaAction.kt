/*
 * Opens the metadata editor for a design, choosing the route by its tool version. Version v1 gets
 * a full ToolV1DesignExtras built from the bean, v3 to v6 are opened by id alone, and any other
 * value falls through to the web editor or to no action.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.ToolHashTagExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras
import com.talvario.android.common.ApiCenter

internal class OpenEditMetaAction(private val designBean: DesignBean) : () -> Unit {
    override fun invoke() {
        when (designBean.toolVersion) {
            "v1" -> {
                val api = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                val extras = ToolV1DesignExtras(
                    designBean.id ?: "",
                    designBean.author?.id ?: "",
                    designBean.status,
                    designBean.tags?.map {
                        ToolHashTagExtras(
                            it.tagId.toLong(),
                            it.tagName ?: "",
                            it.tagType
                        )
                    } ?: emptyList(),
                    designBean.title,
                    designBean.description,
                    designBean.image,
                    designBean.roomTypeId?.toIntOrNull() ?: 0,
                    !designBean.contests.isNullOrEmpty()
                )
                api.toToolV1EditMeta(extras)
            }
            "v3",
            "v4",
            "v5",
            "v6" -> {
                val api = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                api.toEditMeta(designBean.id ?: "")
            }
            else -> {
                // Unknown or missing tool version: only designs with caseFrom 1 are edited on the web
                if (designBean.caseFrom == 1) {
                    val api = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                    api.toEditMetaWeb(designBean.id ?: "")
                }
            }
        }
    }
}
