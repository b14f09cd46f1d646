package com.valrinor.hsdesigncore.share

import com.talvario.android.common.ApiCenter
import com.valrinor.hsprofileapi.IHSProfileApi

internal suspend fun ShareDesignDialog.refreshVipState() {
    // Reads the profile's VIP flag again, as onPurchaseComplete does after a purchase.
    setVip(ApiCenter.get(IHSProfileApi::class.java).myProfileIsVip)
}
