/*
 * Maps a WebDesignEditUiState to its style label bean, which may be null, mirroring
 * RoomLabelSelector.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

object StyleLabelSelector : Function1<WebDesignEditUiState, LabelResponseBean.LabelBean?> {
    override fun invoke(it: WebDesignEditUiState): LabelResponseBean.LabelBean? {
        return it.styleLabelBean
    }
}
