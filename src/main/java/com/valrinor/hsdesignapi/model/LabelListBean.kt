/*
 * Wraps label groups under result; that list itself may be null.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LabelListBean(

    val result: List<LabelTypeBean>?

) : Serializable
