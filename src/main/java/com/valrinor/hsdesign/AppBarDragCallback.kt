package com.valrinor.hsdesign

import com.google.android.material.appbar.AppBarLayout

/**
 * Lets the design page's header be dragged by touch while its view exists.
 */
class AppBarDragCallback(
    private val fragment: DesignFragment
) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return fragment.view != null
    }
}
