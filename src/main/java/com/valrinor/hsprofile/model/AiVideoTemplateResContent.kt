/*
 * Template fields, all nullable strings: button route, video link, and the button, title and
 * subtitle keys.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

@Keep
data class AiVideoTemplateResContent(
    val btnRouter: String?,
    val videoLinkUrl: String?,
    val buttonMdsKeyValue: String?,
    val titleMdsKeyValue: String?,
    val subTitleMdsKeyValue: String?,
)
