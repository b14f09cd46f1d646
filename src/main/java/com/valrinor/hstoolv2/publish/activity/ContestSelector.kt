/*
 * Maps a WebDesignEditUiState to the contest JSON held in its publishInfo, which may be null.
 */
package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONObject
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

object ContestSelector : Function1<WebDesignEditUiState, JSONObject?> {
    override fun invoke(it: WebDesignEditUiState): JSONObject? {
        return it.publishInfo.contest
    }
}
