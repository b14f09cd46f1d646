/*
 * Holds label groups under labelBizTypeList, which may be null.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LabelListRoomBean(

    val labelBizTypeList: List<LabelTypeBean>?

) : Serializable
