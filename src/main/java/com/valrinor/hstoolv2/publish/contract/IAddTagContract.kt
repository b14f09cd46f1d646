/*
 * Declares the view/presenter pair for adding tags. The presenter fetches recommended or searched
 * hash tags as pages of JSON objects through a callback, and adds a tag. The view is told through
 * onTagAdd.
 */
package com.valrinor.hstoolv2.publish.contract

import com.alibaba.fastjson.JSONObject
import com.talvario.base.IBaseUI
import com.talvario.commonview.mtoplist.IPageResponse
import com.talvario.network.interf.IRequestCallback

interface IAddTagContract {

    interface View : IBaseUI {
        fun onTagAdd(jsonObject: JSONObject)
    }

    interface Presenter {

        /**
         * The results arrive through iRequestCallback, not as a return value, and typeId may be
         * null.
         */
        suspend fun requestRecommendHashTags(
            typeId: Int?,
            pageNo: Int,
            contentType: Int,
            iRequestCallback: IRequestCallback<IPageResponse<JSONObject>>
        )

        suspend fun requestSearch(
            typeId: Int?,
            tag: String,
            pageNo: Int,
            contentType: Int,
            iRequestCallback: IRequestCallback<IPageResponse<JSONObject>>
        )

        /**
         * Suspends, so it must be called from a coroutine.
         */
        suspend fun addTag(tag: String)
    }
}
