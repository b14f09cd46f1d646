/*
 * Publishes the viewer's own design in one step through the tool API found in ApiCenter; when
 * isMine is false, invoking it does nothing.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hstoolapi.IHSToolApi
import com.valrinor.hstoolapi.model.PublishDesignExtras
import com.talvario.android.common.ApiCenter

internal class FastPublishAction(
    private val isMine: Boolean,
    private val designBean: DesignBean
) : () -> Unit {
    override fun invoke() {
        if (isMine) {
            val api = ApiCenter.apiMap[IHSToolApi::class.java] as IHSToolApi
            // A null id is sent as an empty string, and each tag id is sent as its string form.
            api.fastPublish(
                PublishDesignExtras(
                    designBean.id ?: "",
                    designBean.title,
                    designBean.description,
                    designBean.tags?.mapNotNull { it.tagId.toString() },
                    designBean.image
                )
            )
        }
    }
}
