/*
 * Declares a contract for components that expose a recommend-follow View.
 */
package com.valrinor.hsprofileapi.interf

import android.view.View

interface IHSRecommendFollowView {

    fun getView(): View


}
