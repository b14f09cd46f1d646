package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishType
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

private object PublishTypeGetter : Function1<WebDesignEditUiState, PublishType> {
    /**
     * Selects the non-null publishType from the edit UI state.
     */
    override fun invoke(it: WebDesignEditUiState) = it.publishType
}
