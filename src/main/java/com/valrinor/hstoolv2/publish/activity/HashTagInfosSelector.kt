/*
 * Maps a WebDesignEditUiState to the hashtag JSON array in its publishInfo, or null when absent.
 */
package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONArray
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

object HashTagInfosSelector : Function1<WebDesignEditUiState, JSONArray?> {
    override fun invoke(it: WebDesignEditUiState): JSONArray? {
        return it.publishInfo.hashTagInfos
    }
}
