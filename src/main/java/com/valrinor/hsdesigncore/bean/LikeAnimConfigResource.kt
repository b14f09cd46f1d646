/*
 * Holds one resource's nullable LikeAnimConfigContent, the level between LikeAnimConfigResponse
 * and the entry list.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LikeAnimConfigResource(
    val resourceContent: LikeAnimConfigContent?,
) : Serializable
