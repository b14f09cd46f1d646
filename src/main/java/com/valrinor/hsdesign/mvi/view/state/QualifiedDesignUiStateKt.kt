/*
 * Maps a DesignBean to QualifiedDesignUiState, turning null text fields into empty strings and
 * copying caseFrom unchanged.
 */
@file:JvmName("QualifiedDesignUiStateKt")

package com.valrinor.hsdesign.mvi.view.state

import com.valrinor.hsdesignapi.model.DesignBean

/**
 * 将Bean转换为优秀作品UI状态对象
 */
fun DesignBean.toQualifiedUiState(): QualifiedDesignUiState {
    return QualifiedDesignUiState(
        id ?: "",
        title ?: "",
        description ?: "",
        image ?: "",
        caseFrom
    )
}
