/*
 * Serializable wrapper whose optional result field carries a list of ContestBean entries.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import com.valrinor.hscontestapi.model.ContestBean
import java.io.Serializable

@Keep
data class DraftContestBean(
    val result: List<ContestBean>? = null
) : Serializable
