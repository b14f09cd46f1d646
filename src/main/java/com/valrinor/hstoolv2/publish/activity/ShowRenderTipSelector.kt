/*
 * Maps a WebDesignEditUiState to its showRenderTip flag, as a stateless singleton function.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

object ShowRenderTipSelector : Function1<WebDesignEditUiState, Boolean> {
    override fun invoke(it: WebDesignEditUiState): Boolean {
        return it.showRenderTip
    }
}
