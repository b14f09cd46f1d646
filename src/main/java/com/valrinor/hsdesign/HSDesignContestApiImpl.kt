/*
 * Supplies the contest list navigation controller for an activity by passing that activity to
 * ContestListNavController.get and returning the result unchanged.
 */
package com.valrinor.hsdesign

import androidx.fragment.app.FragmentActivity

import com.valrinor.hsdesign.utils.ContestListNavController
import com.valrinor.hsdesignapi.IHSDesignContestApi
import com.valrinor.hsdesignapi.interf.IContestListNavController

class HSDesignContestApiImpl : IHSDesignContestApi {
    override fun getContestListNavController(activity: FragmentActivity): IContestListNavController {
        return ContestListNavController.get(activity)
    }
}
