/*
 * Opens the V3 camera or gallery tool through the IHSToolRouter registered in ApiCenter; unlike
 * the V1 calls, these router calls take no arguments. After each call the room list is silently
 * exited on the main thread 1500 ms later, but only when the activity passed in is non-null.
 */
package com.valrinor.hsdesign.interf.impl

import androidx.fragment.app.FragmentActivity
import com.valrinor.hsdesign.interf.IToolV3Conductor
import com.valrinor.hsdesign.utils.RoomListNavController
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter
import com.talvario.utils.MainThreadUtils

class DefaultToolV3Conductor(@JvmField val activity: FragmentActivity?): IToolV3Conductor {
    override fun toCamera() {
        val router = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
        router.toToolV3Camera()

        MainThreadUtils.runOnMainThread({
            activity?.let { RoomListNavController.get(it).silentExit() }
        }, 1500)
    }

    override fun toGallery() {
        val router = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
        router.toToolV3Gallery()

        MainThreadUtils.runOnMainThread({
            activity?.let { RoomListNavController.get(it).silentExit() }
        }, 1500)
    }

    override fun sourcePage(): String {
        return "home"
    }
}
