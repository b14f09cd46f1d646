/*
 * Loads message cards for one category page by page, using the id and time of the last message as
 * the cursor for the next page. load builds each page. On the first page of the activity category
 * it first adds a like-entrance card from the unread request, then adds one card for each message
 * from the list request. Both requests go through the private send extension, which runs on the IO
 * dispatcher, records a monitor entry, throws when the API fails and parses the data as JSON. A
 * failed list request turns the whole load into LoadResult.Error, but a failed unread request
 * still yields an entrance card with a zero count.
 */
package com.valrinor.hsmessage.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmessage.model.MessageCardModel
import com.valrinor.hsmessage.model.MessageCardStyle
import com.valrinor.hsmessage.model.MessageConstants
import com.valrinor.hsmessage.model.MessageListRequest
import com.valrinor.hsmessage.model.MessageListResponse
import com.valrinor.hsmessage.model.MessageUnReadListRequest
import com.valrinor.hsmessage.model.UnReadInfo
import com.talvario.android.paging.IMediatorCacheProvider
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessagePagingSource(
    @JvmField val category: String?,
) : PagingSource<MessageRefreshKey, MessageCardModel>(),
    IMediatorCacheProvider<MessageRefreshKey> {

    /**
     * Each category gets its own cache key; a null category produces a key ending in "null".
     */
    override val cacheKey: String
        get() = "___CACHE_KEY_MESSAGE_LIST_V2_$category"

    // 使用缓存提供者给出的 refreshKey
    override fun getRefreshKey(state: PagingState<MessageRefreshKey, MessageCardModel>): MessageRefreshKey? {
        return refreshKey
    }

    override val invalidKey: MessageRefreshKey
        get() = MessageRefreshKey("-1", "-1")

    override suspend fun load(params: LoadParams<MessageRefreshKey>): LoadResult<MessageRefreshKey, MessageCardModel> {
        try {
            val list = ArrayList<MessageCardModel>()
            val nextKey = params.key
            // Only the first load (key is null) of the activity category gets the entrance card,
            // so it shows once at the top of the list.
            if (nextKey == null && category == MessageConstants.ACTIVITY) {
                // 获取未读数
                runCatching {
                    val unreadInfo =
                        MessageUnReadListRequest(MessageConstants.LIKE).send(UnReadInfo::class.java)

                    unreadInfo?.let {
                        list.add(MessageCardModel(MessageCardStyle.ENTRANCE_LIKE, it))
                    }
                }.onFailure {
                    list.add(
                        MessageCardModel(
                            MessageCardStyle.ENTRANCE_LIKE, UnReadInfo(
                            0, emptyList()
                        )
                        )
                    )
                }
            }

            // The key stays null unless the server reports more data, and a null nextKey stops
            // further loads.
            var key: MessageRefreshKey? = null

            val response =
                MessageListRequest(
                    categoryId = category,
                    targetId = nextKey?.id,
                    targetTime = nextKey?.time
                ).send(MessageListResponse::class.java)

            // last() needs at least one message in data whenever hasMore is true.
            if (response?.hasMore == true) {
                key = MessageRefreshKey(
                    response.data.last().id,
                    response.data.last().time
                )
            }

            response?.data?.forEach {
                list.add(MessageCardModel(MessageCardStyle.MESSAGE_CARD, it))
            }

            // prevKey is always null, so pages are only appended forward from the first one.
            return LoadResult.Page(
                data = list,
                prevKey = null,
                nextKey = key
            )
        } catch (t: Throwable) {
            // This also catches the TalvarioRemoteException thrown by send, so an API failure
            // becomes an Error result.
            t.printStackTrace()
            return LoadResult.Error(t)
        }
    }

    // 在 IO 线程同步发送请求，上报监控并解析返回数据
    private suspend fun <T> BaseTalvarioRequest.send(clazz: Class<T>): T? = withContext(Dispatchers.IO) {
        // The monitor is tagged with this request's apiName.
        val monitor = HSMonitor("network", this@send.apiName)
        val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(this@send))
        val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
        // The first x-eagleeye-id header value becomes the trace id; with no header, an empty
        // string is used.
        val traceId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
        monitor.commit(
            if (wrapper.isApiSuccess) 1 else 0,
            traceId ?: "",
            wrapper.retCode,
            wrapper.mtopResponse.retMsg,
            null
        )
        // The failure is thrown only after the monitor record is committed, so failed calls are
        // still reported.
        if (!wrapper.isApiSuccess) {
            throw TalvarioRemoteException(
                wrapper.mtopResponse,
                wrapper.mtopResponse.retMsg,
                wrapper.retCode,
                wrapper.response
            )
        }
        // The result may be null, which callers handle with safe calls.
        JSON.parseObject(wrapper.data.toString(), clazz)
    }
}
