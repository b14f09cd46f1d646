/*
 * Opens either the V3 or the V4 empty-room tool for a room through the IHSToolRouter registered in
 * ApiCenter. It then silently exits the room list on the main thread 1500 ms later, but only if an
 * activity was given.
 */
package com.valrinor.hsdesign.interf.impl

import androidx.fragment.app.FragmentActivity
import com.valrinor.hsdesign.interf.IToolV2Conductor
import com.valrinor.hsdesign.utils.RoomListNavController
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter
import com.talvario.utils.MainThreadUtils

class DefaultToolV2Conductor(@JvmField val activity: FragmentActivity?): IToolV2Conductor {
    override fun onRoomStart(roomId: String, type: String) {

        // Type "1" opens the V3 empty-room tool, any other type the V4 one
        if (type == "1") {
            val router = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
            router.toToolV3EmptyRoom(roomId, null)
        } else {
            val router = ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter
            router.toToolV4EmptyRoom(roomId, null)
        }

        // Both branches reach this delayed exit, after their router call has been made.
        MainThreadUtils.runOnMainThread({
            activity?.let { RoomListNavController.get(it).silentExit() }
        }, 1500)
    }

    override fun sourcePage(): String {
        return "home"
    }
}
