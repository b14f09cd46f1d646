/*
 * Opens the design tool that matches a design's toolVersion. For v1 it builds the same
 * ToolV1DesignExtras as the v1 branch of OpenEditMetaAction, so a change to one usually belongs in
 * both. Versions v3 to v6 pass only the id, and a null id is sent as an empty string.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.ToolHashTagExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras
import com.talvario.android.common.ApiCenter

internal class OpenToolDesignAction(private val designBean: DesignBean) : () -> Unit {
    override fun invoke() {
        // There is no else branch, so any other version, or a null one, opens nothing and gives no
        // feedback.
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
                api.toToolV1Design(extras)
            }
            "v5" -> {
                val api = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                api.toToolV5Design(designBean.id ?: "")
            }
            "v3" -> {
                val api = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                api.toToolV3Design(designBean.id ?: "")
            }
            "v4" -> {
                val api = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                api.toToolV4Design(designBean.id ?: "")
            }
            "v6" -> {
                val api = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
                api.toToolV4Design(designBean.id ?: "")
            }
        }
    }
}
