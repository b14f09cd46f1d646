package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field type must also be Serializable, or serializing this state fails at runtime.
 */
@Keep
data class PublishUiState(
    val publishInfo: DesignPublishInfo,
    val publishType: PublishType,
    val canEditContest: Boolean,
    val canPublish: Boolean,
    val styleLabelBean: LabelResponseBean.LabelBean?,
    val roomLabelBean: LabelResponseBean.LabelBean?,
    val loadError: Boolean,
    val detailMediaList: List<PublishDetailMediaUiState>,
    /** Whether the contest row is hidden; a design that already has a contest shows it. */
    val hideContest: Boolean = false,
) : Serializable
