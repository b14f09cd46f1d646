package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @property total 总数
 * @property notViewedNum 未读数
 * @property imgVideoList 数据
 */
@Keep
data class ImgSetInfo(
    val total: Int?,
    var notViewedNum: Int?,
    val imgVideoList: List<MyHomeDesignData>?
) : Serializable
