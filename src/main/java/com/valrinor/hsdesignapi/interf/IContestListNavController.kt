/*
 * Controls a contest selector flow: submit, view and real-submit screens, plus exit, silent exit
 * and back navigation.
 */
package com.valrinor.hsdesignapi.interf

interface IContestListNavController {

    fun navSubmitContestSelector()

    fun navViewContestSelector()

    fun navRealSubmitContestSelector(designId: String?)

    fun navExit()

    fun silentExit()

    fun navBack(): Boolean

    fun canNavBack(): Boolean
}
