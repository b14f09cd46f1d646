package com.valrinor.hstoolv2.publish.request

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.bean.PagingResponse
import com.talvario.commonview.mtoplist.IPageResponse

/**
 * One page of hashtags (recommended or found), each a JSONObject with tagId, tagName and
 * designCount, as the add-tag lists show them.
 */
@Keep
class HashTagResponse : PagingResponse<JSONObject>(), IPageResponse<JSONObject> {
    override fun getPageList(): List<JSONObject>? = data

    override fun hasNextPage(): Boolean = pagingData?.isHasMore == true
}
