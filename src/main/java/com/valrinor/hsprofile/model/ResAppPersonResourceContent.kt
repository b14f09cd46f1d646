/*
 * Holds nullable strings for one resource item: content keys, a button color and two link URLs.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

@Keep
data class ResAppPersonResourceContent(
    val contentMdsKey: String?,
    val contentMdsKeyValue: String?,
    val buttonColor: String?,
    val linkUrl:String?,
    val linkUrlV2: String?,
)
