/*
 * Holds a nullable code and message; this class is not Serializable.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep

@Keep
data class ExchangeAppTaskGiftData(val code: String?, val msg: String?) {
}
