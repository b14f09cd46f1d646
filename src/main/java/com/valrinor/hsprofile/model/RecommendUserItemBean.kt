/*
 * Serializable pairing of one recommended user with a list of DesignBean entries; either may be
 * null.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.DesignBean
import java.io.Serializable

@Keep
data class RecommendUserItemBean(
    val user: UserItemBean?, val designs: List<DesignBean>?
) : Serializable
