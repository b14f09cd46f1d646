/*
 * Nullable text values for a title, three steps and two popups; only the title and steps also
 * carry keys.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResAppMgmResourceContent(
    val titleMdsKeyValue: String?,
    val step1MdsKeyValue: String?,
    val step2MdsKeyValue: String?,
    val step3MdsKeyValue: String?,
    val mgmRewardPopupMdsKeyValue: String?,
    val mgmCodePopupMdsKeyValue: String?,
    val titleMdsKey: String?,
    val step1MdsKey: String?,
    val step2MdsKey: String?,
    val step3MdsKey: String?,
) : Serializable
