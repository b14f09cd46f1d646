package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The data of the label list answer: one entry per requested business type.
 */
@Keep
data class LabelResult(
    var result: List<LabelResponseBean> = emptyList()
) : Serializable
