/*
 * Supplies the survey navigation controller for an activity by passing that activity to
 * SurveyNavController.get and returning the result unchanged.
 */
package com.valrinor.hsdesign

import androidx.fragment.app.FragmentActivity

import com.valrinor.hsdesign.utils.SurveyNavController
import com.valrinor.hsdesignapi.IHSDesignSurveyApi
import com.valrinor.hsdesignapi.interf.ISurveyNavController

class HSDesignSurveyApiImpl : IHSDesignSurveyApi {
    override fun getSurveyNavController(activity: FragmentActivity): ISurveyNavController {
        return SurveyNavController.get(
            activity
        )
    }

}
