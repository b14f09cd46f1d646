/*
 * Serializable holder for two nullable strings, one for the selected state and one for the
 * unselected state.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppHomeNavBarIconContentItem(
    val selected: String?,
    val unSelected: String?
) : Serializable
