/*
 * Returns a contest-list navigation controller bound to the given FragmentActivity, which callers
 * then drive.
 */
package com.valrinor.hsdesignapi

import androidx.fragment.app.FragmentActivity
import com.valrinor.hsdesignapi.interf.IContestListNavController

interface IHSDesignContestApi {
    fun getContestListNavController(activity: FragmentActivity): IContestListNavController
}
