/*
 * Pairs one entry's display rule with its text resources, and either side may be null.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResAppMgmContent(
    val resourceRule: ResAppMgmResourceRule?,
    val resourceContent: ResAppMgmResourceContent?
) : Serializable
