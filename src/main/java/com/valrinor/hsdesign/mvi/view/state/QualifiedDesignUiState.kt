package com.valrinor.hsdesign.mvi.view.state

import androidx.annotation.Keep

/**
 * 优秀作品UI状态
 */
@Keep
data class QualifiedDesignUiState(
    val id: String,
    val title: String,
    val description: String,
    val image: String,
    val caseFrom: Int
)
