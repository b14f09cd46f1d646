/*
 * Wraps the nullable list of LikeAnimConfigData entries inside one config resource.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LikeAnimConfigContent(
    val list: List<LikeAnimConfigData>?,
) : Serializable
