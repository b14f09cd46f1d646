/*
 * When true arrives, hides both bottom bars, finishes the activity and navigates to the
 * mgmPageDetail link; null or false does nothing.
 */
package com.valrinor.hsprofile.activity

import android.view.View
import com.talvario.utils.NavUtils
import kotlinx.coroutines.flow.FlowCollector

class MgmCloseCollector(private val activity: MgmActivity) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            // Both bars are hidden because the bottom visibility collector may have shown either
            // one.
            activity.binding.llBottom.visibility = View.GONE
            activity.binding.llRootBottom.visibility = View.GONE
            activity.finish()
            NavUtils.nav(
                activity, "talvario://m.talvario.com/mgmPageDetail"
            )
        }
    }

}
