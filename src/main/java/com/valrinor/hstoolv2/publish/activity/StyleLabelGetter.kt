/*
 * Reads the style label held in the publish state, which is null when the state holds none.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.PublishUiState

object StyleLabelGetter : (PublishUiState) -> LabelResponseBean.LabelBean? {
    override fun invoke(state: PublishUiState): LabelResponseBean.LabelBean? {
        return state.styleLabelBean
    }
}
