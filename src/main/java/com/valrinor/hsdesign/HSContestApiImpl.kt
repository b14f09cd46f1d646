/*
 * Fetches contest details by id with an MTOP request and supplies a factory for contest list item
 * views. getContest builds the request, runs the blocking call on the IO dispatcher, reports the
 * outcome to a monitor, throws if the API call failed, and otherwise parses the payload into
 * ContestBean before converting it to ContestInfoModel.
 */
package com.valrinor.hsdesign

import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscontestapi.IHSContestApi
import com.valrinor.hscontestapi.interf.IContestItemView
import com.valrinor.hscontestapi.interf.IContestItemViewFactory
import com.valrinor.hscontestapi.model.ContestBean
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hscontestapi.utils.toModel
import com.valrinor.hsdesign.model.request.ContestInfoRequest
import com.valrinor.hsdesign.widget.ContestItemView
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HSContestApiImpl : IHSContestApi {
    /**
     * 通过 id 查询大赛详情
     */
    override suspend fun getContest(contestId: String): ContestInfoModel {
        val request = ContestInfoRequest(contestId)

        // TalvarioMtopStation.syncStart blocks the thread, so the call and parsing run on
        // Dispatchers.IO.
        val data = withContext(Dispatchers.IO) {
            val monitor = HSMonitor("network", request.apiName)
            val wrapper = MtopResponseWrapper(
                TalvarioMtopStation.syncStart(request)
            )

            // Records 1 or 0 for success, the first x-eagleeye-id header value (or an empty string
            // if there is none), and the return code and message.
            monitor.commit(
                if (wrapper.isApiSuccess) 1 else 0,
                wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.firstOrNull() ?: "",
                wrapper.retCode, wrapper.mtopResponse.retMsg, null
            )
            // The failure is committed to the monitor before this throw, so failed calls are
            // recorded too; the exception carries the raw response and return code.
            if (!wrapper.isApiSuccess) {
                throw TalvarioRemoteException(
                    wrapper.mtopResponse, wrapper.mtopResponse.retMsg,
                    wrapper.retCode, wrapper.response
                )
            }
            val data =
                JSON.parseObject(
                    wrapper.data.toString(),
                    ContestBean::class.java
                )
            data
        }
        // toModel runs after leaving the IO context, on the caller's dispatcher.
        return data.toModel()
    }

    override val contestItemViewFactory: IContestItemViewFactory
        get() = ContestItemViewFactory

    /**
     * A single object, so every read of contestItemViewFactory returns the same factory.
     */
    object ContestItemViewFactory : IContestItemViewFactory {
        /**
         * Builds the view from parent alone; attachToParent is not passed on.
         */
        override fun obtainContestItemView(parent: ViewGroup, attachToParent: Boolean): IContestItemView {
            return ContestItemView(parent)
        }
    }
}
