package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Java serialization fails at runtime unless publishInfo and every nested bean are Serializable
 * too.
 */
@Keep
data class WebDesignEditUiState(
    val publishInfo: WebDesignDetailBean,
    val publishType: PublishType,
    val canEditContest: Boolean,
    val canPublish: Boolean,
    val styleLabelBean: LabelResponseBean.LabelBean?,
    val roomLabelBean: LabelResponseBean.LabelBean?,
    val loadError: Boolean,
    val showRenderTip: Boolean,
    val floorPlanInfo: FloorPlanInfo? = null,
    val roomTypeList: List<WebDetailRoomTypeUiState>? = null,
    /** Whether the shown info differs from what was loaded; a fresh load clears it. */
    val isDirty: Boolean = false,
    /** Whether the contest query of a loaded design is still running. */
    val isLoading: Boolean = false,
) : Serializable
