/*
 * Serializable holder for a nullable list of recommended DesignBean items.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.DesignBean
import java.io.Serializable

@Keep
data class RecommendDesignResponse(
    val designs : List<DesignBean>?
) : Serializable
