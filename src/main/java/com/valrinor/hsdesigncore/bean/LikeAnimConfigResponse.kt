/*
 * Top of the chain: data lists resources, each resource's resourceContent holds a list of
 * LikeAnimConfigData, and every level may be null.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LikeAnimConfigResponse(
    val data: List<LikeAnimConfigResource>?,
) : Serializable
