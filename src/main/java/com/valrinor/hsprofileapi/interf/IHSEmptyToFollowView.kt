/*
 * Declares a contract for components that expose an empty-to-follow View.
 */
package com.valrinor.hsprofileapi.interf

import android.view.View

interface IHSEmptyToFollowView {

    fun getView(): View

}
