/*
 * Controls survey navigation: starting the survey, exiting, and back navigation that can be
 * checked first with canNavBack.
 */
package com.valrinor.hsdesignapi.interf

interface ISurveyNavController {

    fun surveyStart()

    fun navExit()

    fun navBack(): Boolean

    fun canNavBack(): Boolean
}
