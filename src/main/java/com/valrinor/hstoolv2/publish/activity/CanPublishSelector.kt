/*
 * Maps a WebDesignEditUiState to its canPublish flag, as a reusable singleton function object.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

object CanPublishSelector : Function1<WebDesignEditUiState, Boolean> {
    override fun invoke(it: WebDesignEditUiState): Boolean {
        return it.canPublish
    }
}
