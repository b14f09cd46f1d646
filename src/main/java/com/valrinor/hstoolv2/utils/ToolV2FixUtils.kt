package com.valrinor.hstoolv2.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.talvario.appinfo.AppGlobals

/**
 * Work-arounds of the design tool page: a crash on purpose for the error debug mode, and the
 * release of the views that the input method keeps after the page is gone.
 */
object ToolV2FixUtils {

    /**
     * Crashes on purpose, so the error handling of the tool page can be tried in debug mode.
     */
    fun errorCrash() {
        throw IllegalStateException("HSToolV2 error debug mode")
    }

    /**
     * The input method manager holds the last focused views of a destroyed page (and with them
     * the page and its web view); clears those references. Fields that this system lacks are skipped.
     */
    fun tryFixMemoryLeak() {
        val imm = AppGlobals.getApplication()
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in arrayOf("mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                field.set(imm, null)
            } catch (e: Throwable) {
                // not present on this system
            }
        }
    }
}
