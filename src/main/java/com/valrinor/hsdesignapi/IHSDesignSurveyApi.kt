/*
 * Returns a survey navigation controller bound to the given FragmentActivity, in the same way as
 * the room and contest APIs.
 */
package com.valrinor.hsdesignapi

import androidx.fragment.app.FragmentActivity
import com.valrinor.hsdesignapi.interf.ISurveyNavController

interface IHSDesignSurveyApi {

    fun getSurveyNavController(activity: FragmentActivity): ISurveyNavController
}
