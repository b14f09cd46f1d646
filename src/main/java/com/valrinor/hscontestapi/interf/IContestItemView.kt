/*
 * Contract for a contest item view that exposes its Android view and binds data.
 */
package com.valrinor.hscontestapi.interf

import android.view.View

import com.valrinor.hscontestapi.model.ContestInfoModel

interface IContestItemView {

    val view : View

    fun setData(contestInfoModel: ContestInfoModel, selected: Boolean = false)

}
