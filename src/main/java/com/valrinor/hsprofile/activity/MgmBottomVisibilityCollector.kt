/*
 * One second after each Boolean arrives, shows one of two bottom bars, chosen by the invited list
 * fragment's page size; null or false shows nothing unless debug mode is on.
 */
package com.valrinor.hsprofile.activity

import android.view.View
import com.allemex.businessimpl.widget.HSToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MgmBottomVisibilityCollector(private val activity: MgmActivity) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        delay(1000L)
        if (value == true || activity.DEBUG_MODE) {
            if (activity.DEBUG_MODE) {
                HSToast.showShort("invitedListFragment.onePageSize:${activity.invitedListFragment.onePageSize}")
            }
            // For example, onePageSize 4 shows llBottom, while 3 or less shows llRootBottom.
            if (activity.invitedListFragment.onePageSize > 3) {
                activity.binding.llBottom.visibility = View.VISIBLE
            } else {
                activity.binding.llRootBottom.visibility = View.VISIBLE
            }
        }
    }
}
