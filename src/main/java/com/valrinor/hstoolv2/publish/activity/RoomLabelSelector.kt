/*
 * Maps a WebDesignEditUiState to its room label bean, or null if the state holds none.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

object RoomLabelSelector : Function1<WebDesignEditUiState, LabelResponseBean.LabelBean?> {
    override fun invoke(it: WebDesignEditUiState): LabelResponseBean.LabelBean? {
        return it.roomLabelBean
    }
}
