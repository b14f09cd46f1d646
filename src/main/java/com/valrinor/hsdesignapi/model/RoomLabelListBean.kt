/*
 * Holds a nullable result list of RoomLabelTypeBean entries, kept by @Keep.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RoomLabelListBean(val result: List<RoomLabelTypeBean>?):Serializable
