package com.valrinor.hstoolv2.publish.view

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps a floating view just above the soft keyboard: while the keyboard covers the bottom of the
 * root view, the floating view is moved up by the covered height, and back down when it closes.
 */
class FloatBtnUtil(private val activity: Activity) {

    private var rootView: View? = null
    private var floatView: View? = null

    fun setFloatView(root: View, floatView: View) {
        this.rootView = root
        this.floatView = floatView
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { layout() })
    }

    /**
     * The part of the window below the visible frame is taken by the keyboard (or the navigation
     * bar, which the window's own bottom already excludes).
     */
    private fun layout() {
        val root = rootView ?: return
        val view = floatView ?: return
        val visible = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visible)
        val location = IntArray(2)
        root.getLocationInWindow(location)
        val rootBottom = location[1] + root.height
        val covered = (rootBottom - visible.bottom).coerceAtLeast(0)
        view.translationY = -covered.toFloat()
    }
}
