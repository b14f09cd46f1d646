/*
 * Pairs a contest with a mutable flag that marks whether it is currently selected.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

import com.valrinor.hscontestapi.model.ContestInfoModel

import java.io.Serializable

@Keep
data class SelectableContest(
    var selected: Boolean,
    val contest: ContestInfoModel
) : Serializable
