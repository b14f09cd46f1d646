/*
 * Suspends while listening on the app bus and refreshes VIP state after each purchase-complete
 * event.
 */
package com.valrinor.hsdesigncore.share

import com.allemex.businessimpl.common.bus.HSBus
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ShareDesignDialog.observeVipPurchases() {
    // collectLatest cancels a pending refresh when a newer purchase arrives.
    PurchaseEventFlow(HSBus.busImpl.bus).collectLatest(this::onPurchaseComplete)
}
