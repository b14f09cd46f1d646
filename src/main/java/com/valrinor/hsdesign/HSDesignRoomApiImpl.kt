/*
 * Supplies room list navigation for an activity through RoomListNavController.get, and opens a
 * selector dialog in which the user picks a design from a qualified design list.
 */
package com.valrinor.hsdesign

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.allemex.businessimpl.common.HSSelectorDialog
import com.valrinor.hsdesign.mvi.view.QualifiedDesignListFragment
import com.valrinor.hsdesign.utils.RoomListNavController
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.talvario.android.common.stringRes
import com.taobao.hsresource.R

class HSDesignRoomApiImpl : IHSDesignRoomApi {

    override fun getRoomListNavController(activity: FragmentActivity): IRoomListNavController {
        return RoomListNavController.get(activity)
    }

    override fun selectDesign(fm: FragmentManager): DialogFragment {
        // Shows the dialog on fm under the tag DESIGN_SELECTOR with the localized select-design
        // title; the lambda supplies the content fragment, and the DialogFragment is returned to
        // the caller.
        return HSSelectorDialog.start(
            fm,
            R.string.hs_feedback_select_revant_design.stringRes(),
            tag = "DESIGN_SELECTOR"
        ) {
            QualifiedDesignListFragment.newInstance(0, true)
        }
    }

}
