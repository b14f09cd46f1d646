/*
 * Gives access to room-list navigation for an activity and to a design-selection dialog.
 */
package com.valrinor.hsdesignapi

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valrinor.hsdesignapi.interf.IRoomListNavController

interface IHSDesignRoomApi {
    fun getRoomListNavController(activity: FragmentActivity): IRoomListNavController

    /**
     * Takes a FragmentManager and returns the DialogFragment, so the caller keeps a reference to
     * the selection dialog.
     */
    fun selectDesign(fm: FragmentManager): DialogFragment
}
