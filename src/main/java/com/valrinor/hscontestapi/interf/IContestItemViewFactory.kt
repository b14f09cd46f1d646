/*
 * Contract for creating contest item views inside a given parent.
 */
package com.valrinor.hscontestapi.interf

import android.view.ViewGroup

interface IContestItemViewFactory {
    fun obtainContestItemView(parent: ViewGroup, attachToParent: Boolean): IContestItemView
}
