/*
 * Reads the contest from the publish info in the state; null when none is set.
 */
package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONObject
import com.valrinor.hstoolv2.publish.model.PublishUiState

object ContestGetter : (PublishUiState) -> JSONObject? {
    override fun invoke(state: PublishUiState): JSONObject? {
        return state.publishInfo.contest
    }
}
