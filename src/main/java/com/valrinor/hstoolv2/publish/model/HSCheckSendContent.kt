package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every key may be null, so callers must handle a missing title, subtitle or button key.
 */
@Keep
data class HSCheckSendContent(
    /** 标题 MDS key */
    val titleMdsKeyValue: String?,
    /** 副标题 MDS key */
    val subtitleMdsKeyValue: String?,
    /** 左键按钮 MDS key */
    val leftBtnMdsKeyValue: String?,
    /** 右键按钮 MDS key */
    val rightBtnMdsKeyValue: String?,
    /** 成功标题 MDS key */
    val successTitleMdsKeyValue: String?,
    /** 成功副标题 MDS key */
    val successSubtitleMdsKeyValue: String?
) : Serializable
