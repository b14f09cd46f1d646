/*
 * Re-reads the profile's VIP flag after a purchase and passes it to the dialog.
 */
package com.valrinor.hsdesigncore.share

import com.allemex.businessimpl.common.event.PurchaseCompleteEvent
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import kotlinx.coroutines.delay

internal suspend fun ShareDesignDialog.onPurchaseComplete(event: PurchaseCompleteEvent) {
    // Waits half a second first, and during that wait a newer purchase can cancel this call.
    delay(500)
    setVip(ApiCenter.get(IHSProfileApi::class.java).myProfileIsVip)
}
