/*
 * Opens a V1 tool screen (empty room, camera or gallery) through the IHSToolRouter registered in
 * ApiCenter, then closes the room list. Each method calls the router first and then schedules the
 * exit on the main thread 1500 ms later. A null activity still opens the tool but skips the exit.
 */
package com.valrinor.hsdesign.interf.impl

import androidx.fragment.app.FragmentActivity
import com.valrinor.hsdesign.interf.IToolV1Conductor
import com.valrinor.hsdesign.utils.RoomListNavController
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter
import com.talvario.utils.MainThreadUtils

class DefaultToolV1Conductor(@JvmField val activity: FragmentActivity?): IToolV1Conductor {
    override fun toEmptyV1(roomId: String) {
        // A missing router entry is null, so this cast throws rather than skipping the navigation.
        val router = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
        router.toToolV1Empty(roomId, null)

        MainThreadUtils.runOnMainThread({
            activity?.let { RoomListNavController.get(it).silentExit() }
        }, 1500)
    }

    override fun toCamera() {
        val router = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
        router.toToolV1Camera(null)

        MainThreadUtils.runOnMainThread({
            activity?.let { RoomListNavController.get(it).silentExit() }
        }, 1500)
    }

    override fun toGallery() {
        val router = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
        router.toToolV1Gallery(null)

        MainThreadUtils.runOnMainThread({
            activity?.let { RoomListNavController.get(it).silentExit() }
        }, 1500)
    }

    override fun sourcePage(): String {
        return "home"
    }
}
