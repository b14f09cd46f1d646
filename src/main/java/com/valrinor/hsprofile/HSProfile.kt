/*
 * Registers a navigation route that opens a material-model dialog on the current activity, so init
 * must run before "/metrialModel" is navigated to. The handler reads designId, templateId and
 * roomId from the route parameters and uses empty strings for missing ones. showMetrialModelPage
 * then hosts a DesignModelMaterialCollectFragment built from those values inside a
 * DesignModelMaterialDialogFragment.
 */
package com.valrinor.hsprofile

import androidx.fragment.app.FragmentActivity
import com.allemex.businessimpl.common.HSNav
import com.valrinor.hsmodel.view.DesignModelMaterialCollectFragment
import com.valrinor.hsmodel.view.DesignModelMaterialDialogFragment
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.taobao.hsresource.R

object HSProfile {
    @JvmStatic
    fun init() {
        HSNav.registerNav("/metrialModel") {
            showMetrialModelPage(it["designId"] ?: "", it["templateId"] ?: "", it["roomId"] ?: "")
        }
    }

    fun showMetrialModelPage(designId: String, templateId: String, roomId: String) {
        ActivityHelper.getCurrentActivity()?.let {
            // Nothing is shown when there is no current activity or it is not a FragmentActivity,
            // because the dialog needs its supportFragmentManager.
            if (it is FragmentActivity) {
                DesignModelMaterialDialogFragment.start(
                    it.supportFragmentManager,
                    AppGlobals.getApplication().getString(R.string.community_designlist),
                    "DESIGN_MODEL_MATERIAL_DIALOG_FRAGMENT",
                    contentBuilder = {
                        return@start DesignModelMaterialCollectFragment.newInstance(
                            designId,
                            templateId,
                            roomId
                        )
                    }
                ) {

                }
            }
        }
    }
}
