/*
 * Holds three nullable strings, shortUrl, qrcodeUrl and originUrl, as one serializable value.
 */
package com.valrinor.hscommunity.detail.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ShortUrlData(val shortUrl: String?, val qrcodeUrl: String?, val originUrl: String?): Serializable {

}
