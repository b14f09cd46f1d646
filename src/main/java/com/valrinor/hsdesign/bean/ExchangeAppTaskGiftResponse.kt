/*
 * Wraps one nullable ExchangeAppTaskGiftData; neither class implements Serializable.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep

@Keep
data class ExchangeAppTaskGiftResponse(val data: ExchangeAppTaskGiftData?) {
}
