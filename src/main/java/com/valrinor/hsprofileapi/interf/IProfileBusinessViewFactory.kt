/*
 * Declares a factory that returns each of the three profile view contracts from a given Context.
 */
package com.valrinor.hsprofileapi.interf

import android.content.Context

interface IProfileBusinessViewFactory {


    fun obtainEmptyToFollowView(context: Context): IHSEmptyToFollowView

    fun obtainFollowView(context: Context): IHSFollowView

    fun obtainRecommendFollowListView(context: Context): IHSRecommendFollowView

}
