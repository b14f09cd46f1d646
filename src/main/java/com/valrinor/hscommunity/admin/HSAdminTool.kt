/*
 * Offers admin actions through selection dialogs on the current activity, one for a design and one
 * for a user. The chosen index decides whether the flag is set or cleared. Each choice launches a
 * request on appScope, so the call is not tied to the dialog, and the result is reported in a
 * short toast. A remote exception adds its code to the failure toast; any other thrown error shows
 * the plain failure text.
 */
package com.valrinor.hscommunity.admin

import com.allemex.businessimpl.uikit.HSDialogKit
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesigncore.request.DesignFeatureRequest
import com.valrinor.hsdesigncore.request.UserHeroRequest
import com.talvario.android.common.appScope
import com.talvario.android.network.sendRaw
import com.talvario.base.utils.ActivityHelper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.launch

object HSAdminTool {

    fun showAdminDesignTool(designId: String, caseFrom : Int) {
        HSDialogKit().alertSelection(
            ActivityHelper.getCurrentActivity(),
            arrayOf("精选","取消精选"),null){
            // Index 0 sets the flag and index 1 clears it; any other index does nothing.
            when(it) {
                0-> feature(true, designId, caseFrom)
                1-> feature(false, designId, caseFrom)
            }
        }
    }

    fun showAdminUserTool(userId : String) {
        HSDialogKit().alertSelection(
            ActivityHelper.getCurrentActivity(),
            arrayOf("标记HERO","取消HERO"), null) {

            when(it){
                0-> hero(true, userId)
                1-> hero(false, userId)
            }
        }
    }

    /**
     * Can also be called directly, without the dialog.
     */
    fun hero(isHero: Boolean, userId: String) {
        appScope.launch {
            try {
                // 1 marks the user as hero, 2 removes the mark
                val request = UserHeroRequest(userId, if (isHero) 1 else 2).sendRaw()
                // A reply that arrives but is not an API success shows the failure toast without a
                // code.
                if (request.isApiSuccess()) {
                    HSToast.showShort("标记成功")
                } else {
                    HSToast.showShort("标记失败")
                }
            } catch (ex: Throwable) {
                if (ex is TalvarioRemoteException) {
                    HSToast.showShort("标记失败" + ex.code)
                }else {
                    HSToast.showShort("标记失败")
                }
            }
        }
    }

    /**
     * Also callable directly; caseFrom goes into the request unchanged.
     */
    fun feature(isFeature : Boolean,designId : String,caseFrom : Int) {
        appScope.launch {
            try {
                val request = DesignFeatureRequest(designId, isFeature,caseFrom).sendRaw()
                if (request.isApiSuccess()) {
                    HSToast.showShort("标记成功")
                } else {
                    HSToast.showShort("标记失败")
                }
            } catch (ex: Throwable) {
                if (ex is TalvarioRemoteException) {
                    HSToast.showShort("标记失败" + ex.code)
                }else {
                    HSToast.showShort("标记失败")
                }
            }
        }
    }
}
