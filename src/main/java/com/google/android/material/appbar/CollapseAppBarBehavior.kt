/*
 * Extends the AppBarLayout scroll behavior so that after each header offset change, a
 * CollapseFrameLayout used as the bar's first child is resized to the bar's current bottom edge.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valrinor.hsdesign.widget.CollapseFrameLayout

class CollapseAppBarBehavior : AppBarLayout.Behavior {

    constructor() : super() {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun setHeaderTopBottomOffset(
        coordinatorLayout: CoordinatorLayout,
        appBarLayout: AppBarLayout,
        newOffset: Int,
        minOffset: Int,
        maxOffset: Int
    ): Int {
        // The base offset logic runs first, so the bottom edge read below already reflects the new
        // offset, and its result is returned unchanged.
        val superRet = super.setHeaderTopBottomOffset(coordinatorLayout, appBarLayout, newOffset, minOffset, maxOffset)
        val childAt = appBarLayout.getChildAt(0)
        // Other first-child types are left untouched.
        when (childAt) {
            is CollapseFrameLayout -> {
                childAt.updateHeight(appBarLayout.bottom)
            }
        }

        return superRet
    }

}
