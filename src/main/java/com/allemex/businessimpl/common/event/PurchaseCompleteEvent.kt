package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description: A purchase finished, so VIP state is read again.
 */
@Keep
class PurchaseCompleteEvent
