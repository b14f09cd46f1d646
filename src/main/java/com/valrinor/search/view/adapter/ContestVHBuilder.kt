/*
 * Builds and binds contest rows for the search list. onCreate wraps the parent in a
 * ContestViewHolder. onBind hands that holder the contest along with a click callback that opens
 * the contest detail page.
 */
package com.valrinor.search.view.adapter

import android.view.ViewGroup
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.mvi.view.adapter.ContestViewHolder
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils

object ContestVHBuilder : ContentItemBuild<ContestViewHolder, ContestInfoModel> {
    override fun onCreate(parent: ViewGroup): ContestViewHolder {
        return ContestViewHolder(parent, null, null)
    }

    override fun onBind(
        vh: ContestViewHolder,
        position: Int,
        data: ContestInfoModel,
        getItems: () -> List<ContestInfoModel>
    ) {
        vh.setData(data) {
            // The click navigates only when a current activity exists; with none it does nothing.
            // The route carries the clicked contest's id and its mode converted to text.
            ActivityHelper.getCurrentActivity()?.let { activity ->
                NavUtils.nav(
                    activity,
                    "talvario://m.talvario.com/contestDetail",
                    "contestId",
                    it.id,
                    "__KEY_CONTEST_MODE",
                    it.mode.toString()
                )
            }
        }
    }

}
